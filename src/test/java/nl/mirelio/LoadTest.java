package nl.mirelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {
	@Test void loadingTheModRegistersItsParts() {
		EntityType<?> robot = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("optimus:robot"));
		AttributeSupplier attributes = AttributeSupplier.DEFAULTS.get(robot);
		assertEquals(40, attributes.getValue(Attributes.MAX_HEALTH));
		assertEquals(8, attributes.getValue(Attributes.ARMOR));
		assertEquals(.28, attributes.getValue(Attributes.MOVEMENT_SPEED));
		assertEquals(32, attributes.getValue(Attributes.FOLLOW_RANGE));
		assertEquals(.4, attributes.getValue(Attributes.KNOCKBACK_RESISTANCE));
		assertEquals(1, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("optimus:robot")), 1).getMaxStackSize());

		PayloadTypeRegistry.serverboundPlay().transfer(new RobotAction(1, 2));
		PayloadTypeRegistry.clientboundPlay().transfer(new RobotStatus(1, 2, 3, 4, 5, "", false));
		assertTrue(ClientPlayNetworking.canSend(RobotAction.TYPE));
		assertTrue(ServerPlayNetworking.canSend(player, RobotStatus.TYPE));
		new EntityRendererProvider.Context().bakeLayer(new ModelLayerLocation(Identifier.parse("optimus:robot"), "main"));
		assertTrue(EntityRenderers.PROVIDERS.containsKey(robot));
	}

	@Test void theToolsTabListsTheRobotItem() {
		List<Item> tab = new ArrayList<>();
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("tools_and_utilities"))).fill(tab::add);
		assertEquals(List.of(BuiltInRegistries.ITEM.getValue(Identifier.parse("optimus:robot"))), tab);
	}
}
