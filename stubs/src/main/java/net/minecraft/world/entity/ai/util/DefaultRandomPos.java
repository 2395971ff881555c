// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.util;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
	public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		// Ignores vertical and never returns null, unlike Minecraft.
		return new Vec3(mob.getX() + random.nextInt(-horizontal, horizontal + 1), mob.getY(), mob.getZ() + random.nextInt(-horizontal, horizontal + 1));
	}
}
