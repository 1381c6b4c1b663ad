// Stand-in for SpongePowered Mixin: @At injection point (HEAD, TAIL, RETURN, INVOKE before the call named by target).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
    String value();
    String target() default "";
}
