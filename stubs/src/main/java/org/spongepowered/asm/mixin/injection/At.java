// Stand-in for SpongePowered Mixin: @At injection point (HEAD, TAIL, RETURN).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
    String value();
}
