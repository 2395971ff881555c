/*
 * Defines the robot's boxy model and its walking pose. layer() builds a mesh of a static body and
 * five posable parts from many small textured boxes on a 128 by 64 texture. The constructor looks
 * up the posable parts by the same names. setupAnim points the head along the look angles and
 * swings the legs and arms in opposite phase, scaled by walk speed.
 */
package nl.mirelio;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Only generic living-entity data, such as look angles and walk animation, drives the pose,
 * because the plain LivingEntityRenderState is used.
 */
public final class OptimusModel extends EntityModel<LivingEntityRenderState> {
	/**
	 * The parts kept as fields are the ones setupAnim moves. Body is not fetched because it is
	 * never posed here.
	 */
	private final ModelPart head;
	private final ModelPart leftArm;
	private final ModelPart rightArm;
	private final ModelPart leftLeg;
	private final ModelPart rightLeg;

	/**
	 * Child names must match those added in layer(), or the lookup fails.
	 */
	public OptimusModel(ModelPart root) {
		super(root);
		this.head = root.getChild("head");
		this.leftArm = root.getChild("left_arm");
		this.rightArm = root.getChild("right_arm");
		this.leftLeg = root.getChild("left_leg");
		this.rightLeg = root.getChild("right_leg");
	}

	/**
	 * Each part's boxes are placed relative to the pivot set by its PartPose.offset.
	 */
	public static LayerDefinition layer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();

		// The head pivot sits 0.5 below the model origin. Model y grows downward, so the
		// negative-y boxes rise above the pivot, and the crest at -5.30 is the topmost box.
		root.addOrReplaceChild("head", CubeListBuilder.create()
			// Low stepped crest.
			.texOffs(32, 0).addBox(-1.65F, -5.30F, -1.60F, 3.30F, 0.50F, 3.20F)
			.texOffs(32, 0).addBox(-2.15F, -4.80F, -1.95F, 4.30F, 0.70F, 3.90F)
			// Head block with stepped chin.
			.texOffs(32, 0).addBox(-2.40F, -4.10F, -2.10F, 4.80F, 3.60F, 4.20F)
			.texOffs(32, 0).addBox(-2.10F, -0.50F, -1.90F, 4.20F, 0.60F, 3.80F)
			.texOffs(32, 0).addBox(-1.50F, 0.10F, -1.45F, 3.00F, 0.40F, 2.90F)
			// Dark visor.
			.texOffs(64, 32).addBox(-1.95F, -4.10F, -2.18F, 3.90F, 3.60F, 0.18F)
			// Side trims, chin strip and thin visor accents.
			.texOffs(0, 32).addBox(-2.10F, -3.20F, -2.24F, 0.10F, 2.70F, 0.10F)
			.texOffs(0, 32).addBox(2.00F, -3.20F, -2.24F, 0.10F, 2.70F, 0.10F)
			.texOffs(0, 32).addBox(-1.80F, -0.55F, -2.16F, 3.60F, 0.12F, 0.12F)
			.texOffs(96, 0).addBox(-1.55F, -3.10F, -2.30F, 0.06F, 1.55F, 0.08F)
			.texOffs(96, 0).addBox(1.50F, -3.10F, -2.30F, 0.06F, 1.55F, 0.08F),
			PartPose.offset(0, 0.5F, 0));

		// The body pivot is the origin. The 16 plates are each 0.5 tall and stack down from 2.2.
		// From 5.7 on, each plate narrows by 0.14 (7.8, 7.66, and so on down to 6.54) while its
		// left edge moves in by 0.07, which keeps it centered.
		root.addOrReplaceChild("body", CubeListBuilder.create()
			// Neck.
			.texOffs(32, 0).addBox(-1.0F, -0.1F, -1.0F, 2.0F, 2.4F, 2.0F)
			// Torso core.
			.texOffs(32, 0).addBox(-3.5F, 2.0F, -2.1F, 7.0F, 10.6F, 4.2F)
			// Layered plates tapering toward the waist.
			.texOffs(0, 0).addBox(-3.9F, 2.2F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 2.7F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 3.2F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 3.7F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 4.2F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 4.7F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.9F, 5.2F, -2.45F, 7.8F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.83F, 5.7F, -2.45F, 7.66F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.76F, 6.2F, -2.45F, 7.52F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.69F, 6.7F, -2.45F, 7.38F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.62F, 7.2F, -2.45F, 7.24F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.55F, 7.7F, -2.45F, 7.10F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.48F, 8.2F, -2.45F, 6.96F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.41F, 8.7F, -2.45F, 6.82F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.34F, 9.2F, -2.45F, 6.68F, 0.5F, 4.7F)
			.texOffs(0, 0).addBox(-3.27F, 9.7F, -2.45F, 6.54F, 0.5F, 4.7F)
			// Waist block and skirt.
			.texOffs(64, 32).addBox(-3.0F, 10.3F, -2.0F, 6.0F, 1.35F, 4.0F)
			.texOffs(32, 0).addBox(-2.8F, 11.6F, -1.6F, 5.6F, 0.75F, 3.2F)
			// Front relief strip and small mark.
			.texOffs(64, 0).addBox(-1.7F, 3.45F, -2.53F, 3.4F, 0.18F, 0.10F)
			.texOffs(0, 32).addBox(-0.26F, 7.7F, -2.56F, 0.52F, 0.15F, 0.10F),
			PartPose.offset(0, 0, 0));

		// The arm pivots at the shoulder, 5 units off centre and 2.8 down, so swinging rotates it
		// about the shoulder. Boxes stack downward from there to fingertips near y 11.8 (10.4 +
		// 1.425).
		root.addOrReplaceChild("left_arm", CubeListBuilder.create()
			// Compact rounded shoulder and O-ring.
			.texOffs(32, 0).addBox(-1.0F, -0.5F, -1.3F, 2.0F, 1.5F, 2.6F)
			.texOffs(0, 0).addBox(-1.05F, -0.6F, -1.5F, 2.1F, 0.7F, 3.0F)
			// Nested upper-arm modules.
			.texOffs(0, 0).addBox(-1.4F, 0.1F, -1.5F, 2.8F, 2.2F, 3.0F)
			.texOffs(0, 0).addBox(-1.25F, 2.3F, -1.5F, 2.5F, 1.4F, 3.0F)
			.texOffs(32, 0).addBox(-1.15F, 3.7F, -1.45F, 2.3F, 1.35F, 2.9F)
			.texOffs(96, 32).addBox(-1.0F, 5.05F, -1.4F, 2.0F, 3.0F, 2.8F)
			.texOffs(0, 0).addBox(-0.85F, 5.05F, -1.52F, 1.7F, 2.6F, 0.28F)
			// Elbow cap, hand, four fingers and a thumb.
			.texOffs(32, 0).addBox(-0.5F, 7.9F, -0.7F, 1.0F, 1.0F, 1.4F)
			.texOffs(64, 0).addBox(-1.0F, 8.8F, -0.55F, 2.0F, 1.7F, 1.1F)
			.texOffs(32, 0).addBox(-0.9F, 10.4F, -0.52F, 0.32F, 1.275F, 0.52F)
			.texOffs(32, 0).addBox(-0.42F, 10.4F, -0.52F, 0.32F, 1.425F, 0.52F)
			.texOffs(32, 0).addBox(0.06F, 10.4F, -0.52F, 0.32F, 1.425F, 0.52F)
			.texOffs(32, 0).addBox(0.54F, 10.4F, -0.52F, 0.32F, 1.275F, 0.52F)
			.texOffs(0, 0).addBox(-1.3F, 9.1F, -0.4F, 0.36F, 1.35F, 0.65F),
			PartPose.offset(5, 2.8F, 0));

		// The leg pivots at hip height y 12, 1.9 off centre. The sole ends 12 below the pivot
		// (11.65 + 0.35), which puts it at model y 24.
		root.addOrReplaceChild("left_leg", CubeListBuilder.create()
			// Hip and thigh armour.
			.texOffs(32, 0).addBox(-1.55F, 0.0F, -1.5F, 3.1F, 1.3F, 3.0F)
			.texOffs(0, 0).addBox(-1.35F, 0.9F, -1.55F, 2.7F, 1.0F, 3.1F)
			.texOffs(0, 0).addBox(-1.6F, 1.9F, -1.55F, 3.2F, 2.9F, 3.1F)
			.texOffs(0, 0).addBox(-1.35F, 4.8F, -1.55F, 2.7F, 0.6F, 3.1F)
			.texOffs(32, 0).addBox(-1.25F, 5.35F, -1.35F, 2.5F, 1.4F, 2.7F)
			.texOffs(96, 32).addBox(-1.3F, 5.65F, -1.70F, 2.6F, 0.85F, 0.45F)
			// Shin, shin guard and foot.
			.texOffs(32, 0).addBox(-0.9F, 6.7F, -1.15F, 1.8F, 4.2F, 2.3F)
			.texOffs(0, 0).addBox(-1.15F, 6.75F, -1.65F, 2.3F, 3.8F, 0.65F)
			.texOffs(32, 0).addBox(-1.45F, 10.6F, -2.25F, 2.9F, 1.4F, 4.25F)
			.texOffs(64, 0).addBox(-1.5F, 11.65F, -2.30F, 3.0F, 0.35F, 4.35F),
			PartPose.offset(1.9F, 12.0F, 0.0F));

		// Same boxes as the left arm, placed on the other side.
		root.addOrReplaceChild("right_arm", CubeListBuilder.create()
			.texOffs(32, 0).addBox(-1.0F, -0.5F, -1.3F, 2.0F, 1.5F, 2.6F)
			.texOffs(0, 0).addBox(-1.05F, -0.6F, -1.5F, 2.1F, 0.7F, 3.0F)
			.texOffs(0, 0).addBox(-1.4F, 0.1F, -1.5F, 2.8F, 2.2F, 3.0F)
			.texOffs(0, 0).addBox(-1.25F, 2.3F, -1.5F, 2.5F, 1.4F, 3.0F)
			.texOffs(32, 0).addBox(-1.15F, 3.7F, -1.45F, 2.3F, 1.35F, 2.9F)
			.texOffs(96, 32).addBox(-1.0F, 5.05F, -1.4F, 2.0F, 3.0F, 2.8F)
			.texOffs(0, 0).addBox(-0.85F, 5.05F, -1.52F, 1.7F, 2.6F, 0.28F)
			.texOffs(32, 0).addBox(-0.5F, 7.9F, -0.7F, 1.0F, 1.0F, 1.4F)
			.texOffs(64, 0).addBox(-1.0F, 8.8F, -0.55F, 2.0F, 1.7F, 1.1F)
			.texOffs(32, 0).addBox(-0.9F, 10.4F, -0.52F, 0.32F, 1.275F, 0.52F)
			.texOffs(32, 0).addBox(-0.42F, 10.4F, -0.52F, 0.32F, 1.425F, 0.52F)
			.texOffs(32, 0).addBox(0.06F, 10.4F, -0.52F, 0.32F, 1.425F, 0.52F)
			.texOffs(32, 0).addBox(0.54F, 10.4F, -0.52F, 0.32F, 1.275F, 0.52F)
			.texOffs(0, 0).addBox(-1.3F, 9.1F, -0.4F, 0.36F, 1.35F, 0.65F),
			PartPose.offset(-5.0F, 2.8F, 0.0F));

		// Same boxes as the left leg, placed on the other side.
		root.addOrReplaceChild("right_leg", CubeListBuilder.create()
			.texOffs(32, 0).addBox(-1.55F, 0.0F, -1.5F, 3.1F, 1.3F, 3.0F)
			.texOffs(0, 0).addBox(-1.35F, 0.9F, -1.55F, 2.7F, 1.0F, 3.1F)
			.texOffs(0, 0).addBox(-1.6F, 1.9F, -1.55F, 3.2F, 2.9F, 3.1F)
			.texOffs(0, 0).addBox(-1.35F, 4.8F, -1.55F, 2.7F, 0.6F, 3.1F)
			.texOffs(32, 0).addBox(-1.25F, 5.35F, -1.35F, 2.5F, 1.4F, 2.7F)
			.texOffs(96, 32).addBox(-1.3F, 5.65F, -1.70F, 2.6F, 0.85F, 0.45F)
			.texOffs(32, 0).addBox(-0.9F, 6.7F, -1.15F, 1.8F, 4.2F, 2.3F)
			.texOffs(0, 0).addBox(-1.15F, 6.75F, -1.65F, 2.3F, 3.8F, 0.65F)
			.texOffs(32, 0).addBox(-1.45F, 10.6F, -2.25F, 2.9F, 1.4F, 4.25F)
			.texOffs(64, 0).addBox(-1.5F, 11.65F, -2.30F, 3.0F, 0.35F, 4.35F),
			PartPose.offset(-1.9F, 12.0F, 0.0F));
		// Every texOffs used, up to 96 by 32, falls inside the 128 by 64 texture declared here.
		return LayerDefinition.create(mesh, 128, 64);
	}

	@Override
	public void setupAnim(LivingEntityRenderState state) {
		// The base call runs first, so the assignments below set the final rotations for the five
		// held parts.
		super.setupAnim(state);
		// Render-state angles are in degrees, and multiplying by pi/180 gives radians. For
		// example, 90 becomes about 1.571.
		head.xRot = state.xRot * ((float) Math.PI / 180.0F);
		head.yRot = state.yRot * ((float) Math.PI / 180.0F);
		// walkAnimationPos sets the swing phase. With speed capped at 0.8, a leg swings at most
		// 1.15 * 0.8 = 0.92 radians.
		float walk = state.walkAnimationPos * 0.6662F;
		float speed = Math.min(0.8F, state.walkAnimationSpeed);
		leftLeg.xRot = (float) Math.cos(walk) * 1.15F * speed;
		// Adding pi puts the right leg in opposite phase. When cos(walk) is 1, the left leg is at
		// +0.92 and the right at -0.92.
		rightLeg.xRot = (float) Math.cos(walk + Math.PI) * 1.15F * speed;
		// Each arm follows the opposite leg at 65 percent, so it counter-swings its own-side leg
		// by up to about 0.6 radians.
		rightArm.xRot = leftLeg.xRot * 0.65F;
		leftArm.xRot = rightLeg.xRot * 0.65F;
		// A constant 0.035 radian roll of opposite sign is applied to each arm, independent of
		// walking.
		leftArm.zRot = 0.035F;
		rightArm.zRot = -0.035F;
	}
}
