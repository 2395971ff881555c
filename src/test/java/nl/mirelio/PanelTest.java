/*
 * Drives the robot's control panel end to end in the stubbed host: placing and owning a robot,
 * opening the panel, refreshing its status, timing out requests, closing it, task buttons and
 * requests the server refuses. A click goes through ClientPlayNetworking.send to the server
 * handler, and any reply comes straight back to the open screen, so a test sees the result right
 * after the click. Before each click, press waits four ticks so the robot's throttle does not
 * swallow the request. Later tests cover handing over cargo, CargoTransfer.give on its own,
 * repairs and the payload codecs.
 */
package nl.mirelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class PanelTest extends HostTest {
	@Test void placingSpawnsAnOwnedAnchoredRobotBesideTheFaceWhereThePlayerMayBuild() {
		// Using the item on the top face of block 2 63 0 spawns the robot one block up, at 2 64 0,
		// and stores that block as its anchor.
		assertEquals(InteractionResult.SUCCESS, place(player));
		OptimusRobot robot = (OptimusRobot) level.entities().get(1);
		assertEquals(new BlockPos(2, 64, 0), robot.blockPosition());
		assertTrue(robot.isOwner(player));
		assertEquals(robot.blockPosition().asLong(), saved(robot).get("OptimusAnchor"));
		assertTrue(player.getInventory().getItem(0).isEmpty());
		player.getAbilities().instabuild = true;
		place(player);
		assertEquals(1, player.getInventory().getItem(0).getCount());
		player.getAbilities().mayBuild = false;
		assertEquals(InteractionResult.FAIL, place(player));
		player.getAbilities().mayBuild = true;
		level.getWorldBorder().setSize(4);
		assertEquals(InteractionResult.FAIL, place(player));
		assertEquals(3, level.entities().size());
	}

	@Test void rightClickOpensThePanelForTheOwnerAlone() {
		OptimusRobot robot = placeAndOpen();
		assertTrue(screen().contains("Kies een taak voor Optimus."));
		assertEquals(InteractionResult.PASS, robot.interact(player, InteractionHand.OFF_HAND));
		ServerPlayer other = join();
		// A second player using an owned robot gets only an overlay refusal, while a robot spawned
		// with no owner is claimed by the first player to use it. The stub sends a panel only to
		// the client's own player, so that new owner gets the chat hint instead.
		robot.interact(other, InteractionHand.MAIN_HAND);
		OptimusRobot unowned = OptimusMod.ROBOT.spawn(level, r -> {}, BlockPos.ZERO, EntitySpawnReason.SPAWN_ITEM_USE, true, false);
		unowned.interact(other, InteractionHand.MAIN_HAND);
		assertTrue(unowned.isOwner(other));
		assertEquals(List.of("[overlay] Deze Optimus heeft al een andere eigenaar.",
				"[chat] Installeer Optimus ook op je client om taken te kiezen."), other.messages);
	}

	@Test void thePanelShowsTheStatusAndAsksForItEveryFortyTicks() {
		place(player);
		OptimusRobot robot = (OptimusRobot) level.entities().get(1);
		// Health 40 minus 15.5 leaves 24.5, which the panel shows as 25.
		robot.hurt(HIT, 15.5F);
		robot.interact(player, InteractionHand.MAIN_HAND);
		assertEquals("OPTIMUS ROBOT CONTROL Taak: Wachten 0/18 vakken · 0 spullen 25 / 40 Kies een taak voor Optimus. × Wachten"
				+ " Volgen Verzamelen Patrouilleren Spullen ophalen Repareren · 1 ijzer Vernieuwen", screen());
		assertEquals(0xFF40D9DE, mc.gui.render().image.getRGB(157, 110));
		// The panel asks for a new status on its fortieth tick: after 39 ticks the opening message
		// still shows, and one tick later it is replaced.
		tick(39);
		assertTrue(screen().contains("Kies een taak"));
		tick(1);
		assertTrue(screen().contains("Status bijgewerkt."));
	}

	@Test void aRequestWaitsForItsAnswerAndIsGivenUpAtTheHundredthTick() {
		OptimusRobot robot = placeAndOpen();
		press("Volgen");
		// This is clicked in the same tick as Volgen, so the robot's throttle drops the refresh
		// with no reply and the panel keeps waiting.
		mc.gui.screen().click("Vernieuwen");
		assertTrue(screen().contains("Opdracht versturen…"));
		press("Verzamelen");
		assertEquals(TaskMode.FOLLOW, robot.task());
		// While the refresh is unanswered the panel sends nothing more, which is why Verzamelen
		// left the task at FOLLOW. At 4 + 4 + 91 = 99 ticks after opening, the panel still waits,
		// and it gives up on the next tick.
		tick(91);
		assertTrue(screen().contains("Opdracht versturen…"));
		tick(1);
		assertTrue(screen().contains("Nog geen antwoord. Probeer opnieuw."));
		mc.gui.screen().click("Vernieuwen");
		assertTrue(screen().contains("Status bijgewerkt."));
	}

	@Test void thePanelClosesOnTheCrossAndWhenTheRobotIsFarOrDead() {
		OptimusRobot robot = placeAndOpen();
		mc.gui.screen().click("×");
		assertNull(mc.gui.screen());
		robot.interact(player, InteractionHand.MAIN_HAND);
		// At x 10.5 the panel stays open and at 10.6 it closes on the next tick, so the range
		// limit lies between those two distances.
		player.setPos(10.5, 64, .5);
		tick(1);
		assertTrue(screen().contains("OPTIMUS"));
		player.setPos(10.6, 64, .5);
		tick(1);
		assertNull(mc.gui.screen());
		player.setPos(.5, 64, .5);
		robot.interact(player, InteractionHand.MAIN_HAND);
		// Forty damage equals the robot's maximum health, so it dies and the panel closes on the
		// next tick.
		robot.hurt(HIT, 40);
		tick(1);
		assertNull(mc.gui.screen());
	}

	@Test void eachTaskButtonSetsTheTaskAndAnchorsTheRobotWhereItStands() {
		OptimusRobot robot = placeAndOpen();
		for (TaskMode mode : TaskMode.values()) {
			robot.setPos(3.5 + mode.ordinal(), 64, 1.5);
			press(mode.title);
			assertEquals(mode, robot.task());
			assertEquals(robot.blockPosition().asLong(), saved(robot).get("OptimusAnchor"));
			assertTrue(screen().contains("Taak: " + mode.title + " ") && screen().contains(mode.description));
		}
		assertEquals(0xFF40D9DE, mc.gui.render().image.getRGB(323, 140));
		assertEquals(0xFF40525F, mc.gui.render().image.getRGB(157, 110));
	}

	@Test void theServerIgnoresWithoutReplyRequestsItMayNotTake() {
		OptimusRobot robot = placeAndOpen();
		ServerPlayer other = join();
		place(other);
		// Entity 3 is the robot the second player placed (0 is this player, 1 this player's robot,
		// 2 the other player), so this player does not own it.
		assertIgnored(new RobotAction(level.entities().get(3).getId(), 1));
		assertIgnored(new RobotAction(robot.getId(), 7));
		assertIgnored(new RobotAction(robot.getId(), -1));
		ClientPlayNetworking.send(new RobotAction(robot.getId(), 1));
		// Three ticks after an accepted action, the throttle still refuses the next one. One more
		// tick clears it, so the two later refusals come only from range and death.
		tick(3);
		assertIgnored(new RobotAction(robot.getId(), 2));
		tick(1);
		player.setPos(10.6, 64, .5);
		assertIgnored(new RobotAction(robot.getId(), 2));
		player.setPos(.5, 64, .5);
		robot.hurt(HIT, 40);
		assertIgnored(new RobotAction(robot.getId(), 2));
	}

	/**
	 * Opens a fresh panel whose status message is "stil" and sends the action. A reply would bring
	 * a new status, so "stil" still showing means the server answered nothing, and the robot's
	 * task must be unchanged as well.
	 */
	void assertIgnored(RobotAction action) {
		OptimusRobot robot = (OptimusRobot) level.getEntity(action.entityId());
		TaskMode task = robot == null ? null : robot.task();
		mc.gui.setScreen(new OptimusScreen(new RobotStatus(action.entityId(), 0, 0, 0, 40, "stil", false)));
		ClientPlayNetworking.send(action);
		assertTrue(screen().contains("stil"), action.toString());
		if (robot != null) assertEquals(task, robot.task());
	}

	@Test void handingOverMovesTheCargoIntoTheInventory() {
		placeAndOpen();
		collectFive();
		assertTrue(screen().contains("1/18 vakken · 5 spullen"));
		press("Spullen ophalen");
		assertEquals(5, player.getInventory().getItem(0).getCount());
		assertTrue(screen().contains("5 spullen overgedragen. De rest blijft veilig bij Optimus."));
		press("Spullen ophalen");
		assertTrue(screen().contains("Geen ruimte in je inventaris, of Optimus is leeg."));
	}

	@Test void cargoTopsUpMatchingStacksFirstAndFillsOnlyTheMainSlots() {
		SimpleContainer cargo = new SimpleContainer(18);
		Inventory inventory = new Inventory();
		for (int slot = 0; slot < 36; slot++) inventory.setItem(slot, new ItemStack(OptimusMod.ROBOT_ITEM, 1));
		inventory.setItem(3, ItemStack.EMPTY);
		inventory.setItem(4, ItemStack.EMPTY);
		inventory.setItem(5, new ItemStack(Items.IRON_INGOT, 60));
		cargo.setItem(0, new ItemStack(Items.IRON_INGOT, 4));
		cargo.setItem(1, new ItemStack(OptimusMod.ROBOT_ITEM, 1));
		cargo.setItem(2, new ItemStack(Items.IRON_INGOT, 70));
		// Matching stacks come first: the 4 ingots top slot 5 up from 60 to 64. Then the robot
		// item takes empty slot 3, and 64 of the 70 ingots take slot 4. That moves 4 + 1 + 64 =
		// 69, and 6 stay in the cargo because slot 36, past the first 36, is not filled.
		assertEquals(69, CargoTransfer.give(cargo, inventory, 36));
		assertTrue(inventory.getItem(3).is(OptimusMod.ROBOT_ITEM));
		assertEquals(List.of(64, 64, 6), List.of(inventory.getItem(4).getCount(), inventory.getItem(5).getCount(), cargo.getItem(2).getCount()));
		assertTrue(inventory.getItem(36).isEmpty());
	}

	@Test void repairTakesOneIronIngotAndHealsTen() {
		OptimusRobot robot = placeAndOpen();
		press("Repareren · 1 ijzer");
		assertTrue(screen().contains("Optimus is al volledig gerepareerd."));
		robot.hurt(HIT, 25);
		press("Repareren · 1 ijzer");
		assertTrue(screen().contains("Je hebt 1 ijzerstaaf nodig."));
		player.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 2));
		press("Repareren · 1 ijzer");
		assertTrue(screen().contains("Gerepareerd: +10 gezondheid."));
		assertEquals(25, robot.getHealth());
		assertEquals(1, player.getInventory().getItem(9).getCount());
		// In creative mode two repairs take 25 to 35 and then up to the cap of 40, and no ingot is
		// used.
		player.getAbilities().instabuild = true;
		press("Repareren · 1 ijzer");
		press("Repareren · 1 ijzer");
		assertEquals(40, robot.getHealth());
		assertEquals(1, player.getInventory().getItem(9).getCount());
	}

	@Test void payloadsPassThroughTheirCodecsUnchanged() {
		RobotAction action = new RobotAction(300_000, 6);
		assertEquals(action, PayloadTypeRegistry.serverboundPlay().transfer(action));
		// A message of 180 of these characters survives the codec, and one of 181 makes it throw.
		RobotStatus status = new RobotStatus(7, 3, 18, 1152, 12.5F, "é".repeat(180), true);
		assertEquals(status, PayloadTypeRegistry.clientboundPlay().transfer(status));
		assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.clientboundPlay()
				.transfer(new RobotStatus(7, 3, 18, 1152, 12.5F, "é".repeat(181), true)));
	}
}
