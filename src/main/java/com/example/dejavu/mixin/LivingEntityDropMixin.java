/*
 * Server-side mixin on class_1309's drop. When a mob other than a player dies from a source
 * matching class_8111.field_42320 and a nearby player has dissonance 26 or more, it replaces the
 * normal drops with one to three ROT items and a low-pitched sound.
 */
package com.example.dejavu.mixin;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.registry.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityDropMixin {

    @Inject(method = "drop", at = @At("HEAD"), cancellable = true)
    private void onDrop(class_1282 source, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // Binding serverWorld here provides the class_3218 methods used below to spawn the item
        // and play the sound.
        if (!entity.method_37908().method_8608() && entity.method_37908() instanceof class_3218 serverWorld) {
            
            // Check if a mob (not a player) was killed by a player
            if (!(entity instanceof class_1657) && source.method_49708(class_8111.field_42320)) {
                // The dissonance checked belongs to the player method_18460 returns for this
                // entity and range 32.0, not one taken from source.
                class_1657 player = serverWorld.method_18460(entity, 32.0D);
                if (player != null) {
                    int dissonance = DejaVuMod.getDissonance(player);
                    if (dissonance >= 26) {
                        // Cancelling at HEAD skips the whole drop method, so none of the usual
                        // loot is produced.
                        ci.cancel(); // Cancel vanilla loot drop

                        // Drop custom Rot items
                        int dropCount = entity.method_6051().method_43048(3) + 1; // 1 to 3 items
                        class_1542 rotDrop = new class_1542(
                                serverWorld,
                                entity.method_23317(),
                                entity.method_23318(),
                                entity.method_23321(),
                                new class_1799(ModItems.ROT, dropCount)
                        );
                        serverWorld.method_8649(rotDrop);

                        // Play a low-pitched sound at the entity
                        serverWorld.method_8396(null, entity.method_24515(), class_3417.field_15194, class_3419.field_15254, 1.0f, 0.5f);
                    }
                }
            }
        }
    }

}
