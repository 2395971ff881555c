// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final WorldBorder worldBorder = new WorldBorder();

	public ServerLevel(MinecraftServer server) { this.server = server; }

	public MinecraftServer getServer() { return server; }
	public WorldBorder getWorldBorder() { return worldBorder; }
	public Player getPlayerByUUID(UUID uuid) {
		for (Entity e : entities()) if (e instanceof Player p && p.getUUID().equals(uuid)) return p;
		return null;
	}
}
