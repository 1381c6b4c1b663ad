// Stand-in for Minecraft 1.20.1 (plain): StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_38092 = new class_1291("darkness"), field_5919 = new class_1291("blindness"), field_5920 = new class_1291("wither"),
            field_5899 = new class_1291("poison"), field_5909 = new class_1291("slowness"), field_5901 = new class_1291("mining_fatigue"), field_5911 = new class_1291("weakness");
}
