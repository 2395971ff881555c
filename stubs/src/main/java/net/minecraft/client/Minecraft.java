// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ServerPlayer player;
	public ServerLevel level;
	public final Gui gui = new Gui(this);
	public final Font font = new Font();

	public static Minecraft getInstance() { return INSTANCE; }
	public void execute(Runnable task) { task.run(); }

	/**
	 * Ticks the server world itself; Minecraft's client tick does not.
	 */
	public void tick() {
		level.tick();
		if (gui.screen() != null) gui.screen().tick();
	}
}
