// Stand-in for Minecraft.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	/**
	 * A Class here, not a serializer.
	 */
	public static final Class<Integer> INT = Integer.class;
}
