/*
 * Client setup that binds the robot's model layer and renderer, and handles RobotStatus packets by
 * updating or opening the robot screen.
 */
package nl.mirelio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderers;

public final class OptimusClient implements ClientModInitializer {
	@Override public void onInitializeClient() {
		ModelLayerRegistry.registerModelLayer(OptimusRenderer.LAYER, OptimusModel::layer);
		EntityRenderers.register(OptimusMod.ROBOT, OptimusRenderer::new);
		// execute moves the handling onto the client thread before the screen is touched.
		ClientPlayNetworking.registerGlobalReceiver(RobotStatus.TYPE, (status, context) -> context.client().execute(() -> {
			Minecraft mc = context.client(); if (mc.player == null || mc.level == null) return;
			Screen current = mc.gui.screen();
			// An open screen for the same entity is refreshed in place. Otherwise a new one opens
			// only when the status asks for it.
			if (current instanceof OptimusScreen screen && screen.entityId() == status.entityId()) screen.update(status);
			else if (status.openMenu()) mc.gui.setScreen(new OptimusScreen(status));
		}));
	}
}
