// Stand-in for Minecraft: a part's rotations and named children; the stand-in draws no boxes.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
	public float xRot, yRot, zRot;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) { this.children = children; }

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new IllegalArgumentException("No part named " + name);
		return child;
	}

	/** Back to the baked pose, which has no rotation. */
	public void resetPose() {
		xRot = yRot = zRot = 0;
		children.values().forEach(ModelPart::resetPose);
	}
}
