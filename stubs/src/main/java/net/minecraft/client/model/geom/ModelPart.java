// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot;
	private final PartPose pose;
	private final Map<String, ModelPart> children;

	public ModelPart(PartPose pose, Map<String, ModelPart> children) {
		this.pose = pose;
		this.children = children;
		resetPose();
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new IllegalArgumentException("No part named " + name);
		return child;
	}

	public void resetPose() {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		xRot = yRot = zRot = 0;
		children.values().forEach(ModelPart::resetPose);
	}
}
