/*
 * Renders the robot with OptimusModel baked from LAYER, a plain living-entity render state and one
 * fixed texture.
 */
package nl.mirelio;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class OptimusRenderer extends MobRenderer<OptimusRobot, LivingEntityRenderState, OptimusModel> {
	/**
	 * This is the same location that OptimusClient registers the layer definition under, and
	 * baking needs that registration first.
	 */
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(OptimusMod.id("robot"), "main");

	public OptimusRenderer(EntityRendererProvider.Context context) {
		// 0.30 is the shadow radius.
		super(context, new OptimusModel(context.bakeLayer(LAYER)), 0.30F);
	}

	@Override public LivingEntityRenderState createRenderState() { return new LivingEntityRenderState(); }
	/**
	 * Every robot uses this one texture, whatever its state.
	 */
	@Override public Identifier getTextureLocation(LivingEntityRenderState renderState) { return OptimusMod.id("textures/entity/optimus.png"); }
}
