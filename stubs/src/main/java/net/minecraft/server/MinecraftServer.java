// Stand-in for Minecraft.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);

	public ServerLevel overworld() { return overworld; }
	/**
	 * Always runs at once; Minecraft queues calls from other threads.
	 */
	public void execute(Runnable task) { task.run(); }
}
