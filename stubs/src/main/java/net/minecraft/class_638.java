// Stand-in for Minecraft 1.20.1 (plain): ClientWorld, the client's view of a server world (same blocks, entities and time).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 server) { super(server.method_27983(), server.getData(), true, server.method_31607(), server.method_31605(), 7L); }
    /** Blue by day, dark at night. */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) { return method_8530() ? new class_243(0.47, 0.65, 1.0) : new class_243(0.02, 0.03, 0.08); }
}
