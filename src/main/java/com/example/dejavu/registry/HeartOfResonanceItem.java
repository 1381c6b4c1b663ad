/*
 * Implements an item that, when method_8608() is false and the user is a class_3222, sets that
 * player's dissonance to 0 and passes the player to DejaVuMod.syncDissonance. It also removes four
 * status effects, plays two sounds and, on a class_3218, spawns two particle bursts at the user.
 * One item is taken from the stack unless the user's method_31549().field_7477 is set, and the
 * call returns method_22427. In every other case the untouched stack comes back through
 * method_22428.
 */
package com.example.dejavu.registry;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.data.DissonanceTracker;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HeartOfResonanceItem extends class_1792 {
    public HeartOfResonanceItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Read up front so both return paths hand back the same stack instance.
        class_1799 itemStack = user.method_5998(hand);

        if (!world.method_8608() && user instanceof class_3222 serverPlayer) {
            ((DissonanceTracker) serverPlayer).setDissonance(0);
            // Runs after the reset so the sync sees 0; the cast before it throws
            // ClassCastException if the player's class does not implement DissonanceTracker.
            DejaVuMod.syncDissonance(serverPlayer);

            serverPlayer.method_6016(class_1294.field_38092);
            serverPlayer.method_6016(class_1294.field_5919);
            serverPlayer.method_6016(class_1294.field_5920);
            // field_5899 is the same effect RotBlock applies on contact, so this clears what those
            // blocks add.
            serverPlayer.method_6016(class_1294.field_5899);

            world.method_43128(
                    null,
                    user.method_23317(),
                    user.method_23318(),
                    user.method_23321(),
                    class_3417.field_14931,
                    class_3419.field_15248,
                    1.0f,
                    1.0f
            );
            world.method_43128(
                    null,
                   user.method_23317(),
                   user.method_23318(),
                   user.method_23321(),
                    class_3417.field_26980,
                    class_3419.field_15248,
                    1.0f,
                    0.5f
            );

            // The outer check only tests method_8608(), so this type check is still needed before
            // method_14199 can be called.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11220,
                        user.method_23317(),
                        user.method_23318() + 1.0,
                        user.method_23321(),
                        100, 0.5, 0.5, 0.5, 0.2
                );
                serverWorld.method_14199(class_2398.field_11207,
                        user.method_23317(),
                        user.method_23318() + 1.0,
                        user.method_23321(),
                        50, 0.5, 0.5, 0.5, 0.1
                );
            }

            // With field_7477 set the stack is left whole and the item can be used again.
            if (!user.method_31549().field_7477) {
                itemStack.method_7934(1);
            }

            return class_1271.method_22427(itemStack);
        }

        return class_1271.method_22428(itemStack);
    }
}
