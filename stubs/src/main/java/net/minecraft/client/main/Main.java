// The stand-in host's console: the world, one player, and the player's commands, a line each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Unlike Minecraft's client entry point, which reads launch options and opens the game window,
 * this builds a world with one player at 0.5, 64, 0.5 and runs one console command per line.
 */
public final class Main {
	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private static final Minecraft MC = Minecraft.getInstance();

	public static void main(String[] args) throws IOException {
		Loader.start();
		List<Item> tab = new ArrayList<>();
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"))).fill(tab::add);
		OUT.println("Tools & Utilities: " + tab);
		MC.level = new MinecraftServer().overworld();
		MC.player = new ServerPlayer(MC.level);
		MC.player.setPos(.5, 64, .5);
		MC.level.addFreshEntity(MC.player);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Stops at end of input, a blank line or quit; a RuntimeException from a command is
		// printed and the loop goes on.
		for (String line; (line = in.readLine()) != null && !line.isBlank() && !line.trim().equals("quit"); ) {
			OUT.println("> " + line);
			try {
				run(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				OUT.println("error: " + e);
			}
			MC.player.messages.forEach(OUT::println);
			MC.player.messages.clear();
		}
	}

	private static void run(String[] w) throws IOException {
		ServerPlayer player = MC.player;
		switch (w[0]) {
			case "give" -> {
				int slot = 0;
				while (!player.getInventory().getItem(slot).isEmpty()) slot++;
				player.getInventory().setItem(slot, new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
			}
			case "use" -> {
				ItemStack held = player.getInventory().getItem(0);
				BlockPos pos = new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				OUT.println(held.isEmpty() ? "nothing held" : held.getItem().useOn(new UseOnContext(MC.level, player, held, pos, Direction.valueOf(w[4].toUpperCase()))));
			}
			case "interact" -> OUT.println(nearestMob().interact(player, InteractionHand.MAIN_HAND));
			case "click" -> OUT.println(MC.gui.screen() != null && MC.gui.screen().click(String.join(" ", List.of(w).subList(1, w.length))) ? "pressed" : "no such active button");
			case "drop" -> MC.level.addFreshEntity(new ItemEntity(MC.level, d(w[3]), d(w[4]), d(w[5]), new ItemStack(item(w[1]), Integer.parseInt(w[2]))));
			case "tp" -> player.setPos(d(w[1]), d(w[2]), d(w[3]));
			case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) MC.tick(); }
			case "hurt" -> nearestMob().hurt(new DamageSource("generic"), Float.parseFloat(w[1]));
			case "save" -> {
				for (Entity entity : MC.level.entities())
					if (entity instanceof Mob mob) {
						ValueOutput saved = saved(mob);
						mob.discard();
						Entity loaded = mob.getType().create(MC.level);
						loaded.load(saved);
						MC.level.addFreshEntity(loaded);
					}
			}
			case "look" -> look();
			default -> OUT.println("unknown command");
		}
	}

	private static void look() throws IOException {
		for (int slot = 0; slot < MC.player.getInventory().getContainerSize(); slot++)
			if (!MC.player.getInventory().getItem(slot).isEmpty()) OUT.println("slot " + slot + ": " + MC.player.getInventory().getItem(slot));
		for (Entity entity : MC.level.entities()) {
			String line = entity.getType() + " #" + entity.getId() + String.format(" at %.2f %.2f %.2f", entity.getX(), entity.getY(), entity.getZ());
			if (entity instanceof ItemEntity item) line += ": " + item.getItem();
			if (entity instanceof LivingEntity living) line += ", health " + living.getHealth();
			if (entity instanceof Mob mob) line += ", saves " + saved(mob).data;
			OUT.println(line);
		}
		if (MC.gui.screen() == null) return;
		GuiGraphicsExtractor graphics = MC.gui.render();
		ImageIO.write(graphics.image, "png", new File("screen.png"));
		OUT.println("screen.png: " + String.join(" | ", graphics.strings));
	}

	private static Mob nearestMob() {
		return MC.level.entities().stream().filter(e -> e instanceof Mob).map(e -> (Mob) e).min(Comparator.comparingDouble(MC.player::distanceToSqr)).orElseThrow();
	}
	private static ValueOutput saved(Mob mob) {
		ValueOutput saved = new ValueOutput();
		mob.save(saved);
		return saved;
	}
	private static Item item(String id) { return BuiltInRegistries.ITEM.getValue(Identifier.parse(id)); }
	private static double d(String number) { return Double.parseDouble(number); }
}
