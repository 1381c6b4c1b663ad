/*
 * Sets up the client side once at startup. It registers the shadow entity's renderer, three
 * particle factories, render layers for the rotted plants and the frost lantern, and the
 * dissonance HUD overlay. It also installs a global receiver for the dissonance sync packet. That
 * receiver reads an int and a boolean and hands them to the local player through
 * DissonanceTracker, which is where DissonanceHudOverlay reads the value each frame.
 */
package com.example.dejavu.client;

import com.example.dejavu.DejaVuMod;
import com.example.dejavu.data.DissonanceTracker;
import com.example.dejavu.registry.ModBlocks;
import com.example.dejavu.registry.ModEntities;
import com.example.dejavu.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1921;
import net.minecraft.class_4792;
import net.minecraft.class_687;
import net.minecraft.class_709;

@Environment(EnvType.CLIENT)
public class DejaVuModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        DejaVuMod.LOGGER.info("Initializing Deja Vu Mod Client...");
        
        // Register Entity Renderers
        EntityRendererRegistry.register(ModEntities.SHADOW_PLAYER, ShadowPlayerRenderer::new);
        
        // Register Networking receipt
        ClientPlayNetworking.registerGlobalReceiver(DejaVuMod.DISSONANCE_SYNC_ID, (client, handler, buf, responseSender) -> {
            // The payload is read here, before the deferred task, in the order the packet carries
            // it: the int first, then the boolean.
            int dissonance = buf.readInt();
            boolean isProtected = buf.readBoolean();
            // client.execute moves the player update onto the client thread, so the player fields
            // are not written from the networking callback.
            client.execute(() -> {
                // With no local player, this packet's values are dropped and not stored for later.
                if (client.field_1724 != null) {
                    ((DissonanceTracker) client.field_1724).setDissonance(dissonance);
                    ((DissonanceTracker) client.field_1724).setProtected(isProtected);
                }
            });
        });

        // Register Particles
        ParticleFactoryRegistry.getInstance().register(ModParticles.ABYSSAL_ASH, class_4792.class_4793::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.RESONANCE_PULSE, class_687.class_688::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.DISSONANCE_GLITCH, class_709.class_710::new);

        // Register Block Render Layers
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(), 
                ModBlocks.ROTTED_WHEAT, ModBlocks.ROTTED_CARROTS, ModBlocks.ROTTED_POTATOES,
                ModBlocks.ROTTED_BEETROOTS, ModBlocks.ROTTED_GRASS, ModBlocks.ROTTED_TALL_GRASS,
                ModBlocks.ROTTED_FERN, ModBlocks.ROTTED_FLOWER);
        // FROST_LANTERN gets a different layer from the rotted plants, which all share the layer
        // from method_23581().
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(), 
                ModBlocks.FROST_LANTERN);

        // HUD Overlay
        HudRenderCallback.EVENT.register(new DissonanceHudOverlay());
    }
}
