// Stand-in for Minecraft 1.20.1 (plain): InGameHud; its render calls the HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    /**
     * Only the callbacks run here; Minecraft also draws its own HUD.
     */
    public void method_1753(class_332 context, float tickDelta) { HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta); }
}
