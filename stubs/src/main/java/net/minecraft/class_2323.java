// Stand-in for Minecraft 1.20.1 (plain): DoorBlock, with its OPEN property.
package net.minecraft;

import java.util.Map;

public class class_2323 extends class_2248 {
    public static final class_2746 field_10945 = new class_2746("open");
    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        // Only OPEN exists here; Minecraft's door also has facing, half, hinge and powered.
        method_9590(new class_2680(this, Map.of(field_10945, false)));
    }
}
