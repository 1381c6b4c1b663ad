// Stand-in for Fabric API: HudRenderCallback, called by the in-game HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(ls -> (context, delta) -> ls.forEach(l -> l.onHudRender(context, delta)));
    void onHudRender(class_332 drawContext, float tickDelta);
}
