// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) { super(level); }

	public ServerLevel level() { return (ServerLevel) super.level(); }
	/**
	 * Stored for the console, not sent.
	 */
	public void sendSystemMessage(Component message) { messages.add("[chat] " + message.getString()); }
}
