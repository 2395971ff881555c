/*
 * Runs each task over ticks of the stubbed world and checks where the robot and the items end up:
 * still while waiting, close to its owner while following, gathering permitted items near its
 * anchor while collecting, and staying within range of its anchor while patrolling. Every test
 * places the robot on 2 64 0, which is the anchor. The last two tests cover saving, loading and
 * dying with cargo.
 */
package nl.mirelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import org.junit.jupiter.api.Test;

class WorkTest extends HostTest {
	@Test void aWaitingRobotStandsStill() {
		OptimusRobot robot = placeAndOpen();
		player.setPos(6.5, 64, 6.5);
		drop(1, 2, 64, 3);
		tick(100);
		assertEquals(new BlockPos(2, 64, 0), robot.blockPosition());
	}

	@Test void aFollowingRobotWalksUpToItsOwnerAndWaitsWhileTheOwnerIsGone() {
		OptimusRobot robot = placeAndOpen();
		press("Volgen");
		player.setPos(12.5, 64, .5);
		tick(60);
		// 6.25 is 2.5 squared, so the robot has closed from twelve blocks away to within 2.5
		// blocks.
		assertTrue(robot.distanceToSqr(player) <= 6.25);
		double x = robot.getX();
		tick(30);
		assertEquals(x, robot.getX());
		player.setPos(30.5, 64, .5);
		player.discard();
		tick(30);
		assertEquals(x, robot.getX());
	}

	@Test void aCollectingRobotTakesTheNearestItemsThatItMayAroundItsAnchor() {
		OptimusRobot robot = placeAndOpen();
		press("Verzamelen");
		level.addFreshEntity(new ItemEntity(level, 2, 64, 7, new ItemStack(OptimusMod.ROBOT_ITEM, 1)));
		drop(3, 2, 64, 3);
		// Items the owner dropped may be taken, but not items owned by another player or still
		// under pickup delay. From the anchor, 7 blocks is in reach and 13 is not. Nearest first,
		// the 3 ingots at 3 blocks and the owner's ingot at about 4.2 merge into 4, ahead of the
		// robot item at 7.
		drop(1, -1, 64, 3).setOwner(player);
		List<ItemEntity> left = List.of(drop(1, 2, 64, 13), drop(1, 0, 64, -3), drop(1, 3, 64, -3));
		left.get(1).setOwner(join());
		left.get(2).setPickUpDelay(1000);
		tick(200);
		assertEquals(List.of(Map.of("id", "minecraft:iron_ingot", "count", 4), Map.of("id", "optimus:robot", "count", 1)),
				((List<?>) saved(robot).get("OptimusCargo")).subList(0, 2));
		assertTrue(left.stream().allMatch(ItemEntity::isAlive));
	}

	@Test void anUnreachableItemIsSkippedForAHundredTicksAndWhatDoesNotFitStays() {
		OptimusRobot robot = placeAndOpen();
		press("Verzamelen");
		// Two blocks up the item cannot be reached. After it is lowered at tick 15 it is still
		// skipped until 100 ticks from the press have passed.
		ItemEntity high = drop(1, 2, 66, 3);
		tick(15);
		high.setPos(2, 64, 3);
		tick(85);
		assertTrue(high.isAlive());
		tick(60);
		assertFalse(high.isAlive());
		ItemEntity pile = drop(1200, 2, 64, -3);
		tick(100);
		// 18 slots of 64 hold 1152. The ingot collected above already fills part of one slot, so
		// 1151 of the 1200 are taken and 49 stay.
		assertEquals(1152, robot.storedItems());
		assertEquals(49, pile.getItem().getCount());
	}

	@Test void farFromItsAnchorACollectingRobotWalksBackFirst() {
		OptimusRobot robot = placeAndOpen();
		press("Verzamelen");
		ItemEntity item = drop(1, 11, 64, 6);
		robot.setPos(2.5, 64, 17.5);
		tick(10);
		assertEquals(2.5, robot.getX());
		// x stays at 2.5 while z falls, so the robot walks straight back toward its anchor before
		// going for the item.
		assertTrue(robot.getZ() < 17.5);
		tick(200);
		assertFalse(item.isAlive());
	}

	@Test void aPatrollingRobotWandersWithinTwelveBlocksOfItsAnchorAndWalksBack() {
		OptimusRobot robot = placeAndOpen();
		press("Patrouilleren");
		Set<BlockPos> visited = new HashSet<>();
		for (int i = 0; i < 400; i++) {
			tick(1);
			visited.add(robot.blockPosition());
			assertTrue(robot.blockPosition().distSqr(new BlockPos(2, 64, 0)) < 13 * 13);
		}
		assertTrue(visited.size() > 5);
		robot.setPos(2.5, 64, 20.5);
		robot.getNavigation().stop();
		tick(10);
		assertEquals(2.5, robot.getX());
		assertTrue(robot.getZ() < 20.5);
	}

	@Test void ownerTaskAnchorAndCargoSurviveSavingAndLoading() {
		OptimusRobot robot = placeAndOpen();
		collectFive();
		Map<String, Object> data = saved(robot);
		OptimusRobot loaded = OptimusMod.ROBOT.create(level);
		loaded.load(new ValueInput(data));
		assertTrue(loaded.isOwner(player));
		assertEquals(TaskMode.COLLECT, loaded.task());
		assertEquals(new BlockPos(2, 64, 0).asLong(), saved(loaded).get("OptimusAnchor"));
		assertEquals(5, loaded.storedItems());
		// An unknown task name falls back to WAIT, and an owner that is not a UUID leaves the
		// robot not owned by this player.
		data.put("OptimusTask", "DANCE");
		data.put("OptimusOwner", "not-a-uuid");
		loaded.load(new ValueInput(data));
		assertEquals(TaskMode.WAIT, loaded.task());
		assertFalse(loaded.isOwner(player));
	}

	@Test void aDyingRobotDropsItsCargoOnce() {
		OptimusRobot robot = placeAndOpen();
		collectFive();
		robot.hurt(HIT, 40);
		// hurt(40) leaves no health, and die is then called again. Exactly one stack of 5 must
		// result, so the cargo drops only once.
		robot.die(HIT);
		assertEquals(List.of(5), level.getEntitiesOfClass(ItemEntity.class, robot.getBoundingBox().inflate(1, 1, 1), e -> true)
				.stream().map(e -> e.getItem().getCount()).toList());
	}
}
