/*
 * Hurts any class_1309 that reaches method_9591 while world.field_9236 is false: it deals 1.0
 * damage from the method_48831 source and applies a class_1293 built from field_5899, 40, 1, false
 * and false.
 */
package com.example.dejavu.registry;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class RotBlock extends class_2248 {

    public RotBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.field_9236 && entity instanceof class_1309 livingEntity) {
            // Runs on every call, so repeated contact repeats the damage and reapplies the effect.
            livingEntity.method_5643(world.method_48963().method_48831(), 1.0f);
            livingEntity.method_6092(new class_1293(class_1294.field_5899, 40, 1, false, false));
        }
        // Called for every entity, so the parent behaviour still runs for other entities and when
        // field_9236 is true.
        super.method_9591(world, pos, state, entity);
    }
}
