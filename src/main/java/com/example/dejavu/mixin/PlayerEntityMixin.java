/*
 * Adds DissonanceTracker to class_1657 by storing a dissonance level and a protected flag on each
 * player. Both values are saved to NBT under DissonanceLevel and DissonanceProtected through
 * writeCustomDataToNbt and readCustomDataFromNbt. The casts to DissonanceTracker in the other
 * mixins depend on this class.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.data.DissonanceTracker;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements DissonanceTracker {

    @Unique
    private int dejavu$dissonance = 0;
    @Unique
    private boolean dejavu$isProtected = false;

    @Override
    public int getDissonance() {
        return dejavu$dissonance;
    }

    @Override
    public void setDissonance(int value) {
        this.dejavu$dissonance = value;
    }

    @Override
    public void addDissonance(int value) {
        // Floors the result at zero, e.g. 5 plus −8 stores 0; no upper bound is applied here, and
        // setDissonance stores any value, so the fog and sky readers cap their intensity with
        // Math.min.
        this.dejavu$dissonance = Math.max(0, this.dejavu$dissonance + value);
    }

    @Override
    public boolean isProtected() {
        return dejavu$isProtected;
    }

    @Override
    public void setProtected(boolean value) {
        this.dejavu$isProtected = value;
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("HEAD"))
    private void writeDissonanceNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10569("DissonanceLevel", this.dejavu$dissonance);
        nbt.method_10556("DissonanceProtected", this.dejavu$isProtected);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("HEAD"))
    private void readDissonanceNbt(class_2487 nbt, CallbackInfo ci) {
        // Each key is read only when method_10573 accepts it with type argument 99; otherwise the
        // field keeps its current value, which is 0 or false for a new player.
        if (nbt.method_10573("DissonanceLevel", 99)) {
            this.dejavu$dissonance = nbt.method_10550("DissonanceLevel");
        }
        if (nbt.method_10573("DissonanceProtected", 99)) {
            this.dejavu$isProtected = nbt.method_10577("DissonanceProtected");
        }
    }

}
