/*
 * Per-player dissonance and protection state; code casts player objects to it to read, add or sync
 * these values.
 */
package com.example.dejavu.data;

public interface DissonanceTracker {
    int getDissonance();
    void setDissonance(int dissonance);
    void addDissonance(int amount);
    boolean isProtected();
    void setProtected(boolean isProtected);
}
