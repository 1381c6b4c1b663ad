// Stand-in for SpongePowered Mixin: callback handle carrying a return value.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Adds a return value; setting one calls cancel, so it needs cancellable.
 */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R value;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    public CallbackInfoReturnable(String name, boolean cancellable, R value) {
        super(name, cancellable);
        this.value = value;
    }

    public R getReturnValue() {
        return value;
    }

    public void setReturnValue(R value) {
        cancel();
        this.value = value;
    }
}
