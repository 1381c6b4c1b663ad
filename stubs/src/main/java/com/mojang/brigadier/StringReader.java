// Stand-in for Mojang Brigadier: input cursor.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String s;
    private int cursor;

    public StringReader(String s) { this.s = s; }

    /**
     * Takes all the remaining text, unlike Brigadier, which stops where the number ends.
     */
    public int readInt() throws CommandSyntaxException {
        String t = s.substring(cursor);
        cursor = s.length();
        try { return Integer.parseInt(t); } catch (NumberFormatException e) { throw new CommandSyntaxException("Expected integer"); }
    }
}
