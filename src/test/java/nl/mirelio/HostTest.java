package nl.mirelio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.BeforeEach;

/** Starts the mod as the host does, in a new world with the client's player at 0.5 64 0.5. */
abstract class HostTest {
	static final DamageSource HIT = new DamageSource("test");
	final Minecraft mc = Minecraft.getInstance();
	ServerLevel level;
	ServerPlayer player;

	@BeforeEach void startWorld() {
		Loader.start();
		level = new MinecraftServer().overworld();
		mc.level = level;
		mc.player = player = join();
		mc.gui.setScreen(null);
	}

	ServerPlayer join() {
		ServerPlayer joined = new ServerPlayer(level);
		joined.setPos(.5, 64, .5);
		level.addFreshEntity(joined);
		return joined;
	}

	/** The player uses a robot item on top of block 2 63 0. */
	InteractionResult place(ServerPlayer by) {
		ItemStack stack = new ItemStack(OptimusMod.ROBOT_ITEM, 1);
		by.getInventory().setItem(0, stack);
		return stack.getItem().useOn(new UseOnContext(level, by, stack, new BlockPos(2, 63, 0), Direction.UP));
	}

	/** Places a robot and right-clicks it, which opens its panel. */
	OptimusRobot placeAndOpen() {
		place(player);
		OptimusRobot robot = (OptimusRobot) level.entities().get(1);
		robot.interact(player, InteractionHand.MAIN_HAND);
		return robot;
	}

	void tick(int ticks) { for (int i = 0; i < ticks; i++) mc.tick(); }
	String screen() { return String.join(" ", mc.gui.render().strings); }
	/** Waits out the robot's 4-tick throttle, then presses the panel's button. */
	void press(String label) {
		tick(4);
		assertTrue(mc.gui.screen().click(label), label);
	}

	ItemEntity drop(int count, double x, double y, double z) {
		ItemEntity item = new ItemEntity(level, x, y, z, new ItemStack(Items.IRON_INGOT, count));
		level.addFreshEntity(item);
		return item;
	}
	/** The robot collects five iron ingots dropped beside it. */
	void collectFive() {
		press("Verzamelen");
		drop(5, 2, 64, 3);
		tick(40);
	}
	Map<String, Object> saved(Entity entity) {
		ValueOutput out = new ValueOutput();
		entity.save(out);
		return out.data;
	}
}
