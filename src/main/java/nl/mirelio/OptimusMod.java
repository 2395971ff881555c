/*
 * Common initializer that registers the robot entity type, its default attributes, the spawning
 * item with its creative tab entry, and both payload types. RobotAction packets from clients are
 * checked on the server thread and only then passed to the robot's handle method.
 */
package nl.mirelio;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class OptimusMod implements ModInitializer {
	/**
	 * All of the mod's identifiers share the optimus namespace.
	 */
	public static Identifier id(String path) { return Identifier.fromNamespaceAndPath("optimus", path); }

	public static final ResourceKey<EntityType<?>> ROBOT_KEY = ResourceKey.create(Registries.ENTITY_TYPE, id("robot"));
	/**
	 * The entity is 0.6 by 1.8 blocks with eyes at 1.62. Clients track it within 10 chunks and
	 * receive updates every 3 ticks.
	 */
	public static final EntityType<OptimusRobot> ROBOT = EntityType.Builder.of(OptimusRobot::new, MobCategory.MISC)
		.sized(0.6F, 1.8F).eyeHeight(1.62F).clientTrackingRange(10).updateInterval(3).build(ROBOT_KEY);
	public static final ResourceKey<Item> ITEM_KEY = ResourceKey.create(Registries.ITEM, id("robot"));
	/**
	 * The item stacks to 1, so each spawn uses up the whole stack.
	 */
	public static final Item ROBOT_ITEM = new OptimusItem(new Item.Properties().setId(ITEM_KEY).stacksTo(1));

	@Override public void onInitialize() {
		Registry.register(BuiltInRegistries.ENTITY_TYPE, ROBOT_KEY, ROBOT);
		FabricDefaultAttributeRegistry.register(ROBOT, OptimusRobot.attributes());
		Registry.register(BuiltInRegistries.ITEM, ITEM_KEY, ROBOT_ITEM);
		// Adds the item to the vanilla tools and utilities tab.
		ResourceKey<CreativeModeTab> tab = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"));
		CreativeModeTabEvents.modifyOutputEvent(tab).register(entries -> entries.accept(ROBOT_ITEM));

		// Each payload type is registered for its direction before the receiver below uses it.
		PayloadTypeRegistry.serverboundPlay().register(RobotAction.TYPE, RobotAction.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(RobotStatus.TYPE, RobotStatus.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(RobotAction.TYPE, (action, context) -> context.server().execute(() -> {
			ServerPlayer player = context.player();
			Entity entity = player.level().getEntity(action.entityId());
			// A request is ignored unless the entity is a live robot owned by the sender and
			// within 8 blocks (64 is the squared distance), and the action code is between 0 and
			// 6.
			if (entity instanceof OptimusRobot robot && robot.isAlive() && robot.isOwner(player)
				&& robot.distanceToSqr(player) <= 64 && action.action() >= 0 && action.action() <= 6) {
				robot.handle(player, action.action());
			}
		}));
	}
}
