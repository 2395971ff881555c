/*
 * Starts the mod through HostTest and checks what loading it leaves behind: the robot entity type
 * with its attribute defaults, an item that stacks to one, payload codecs and receivers for both
 * directions, a model layer and renderer, and one entry in the tools tab. The last test feeds a
 * render state into the registered renderer and reads back the limb and head angles its model
 * sets.
 */
package nl.mirelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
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
		// The five values pair up in the order of this attribute list: health 40, armour 8, speed
		// 0.28, follow range 32 and knockback resistance 0.4.
		assertEquals(List.of(40.0, 8.0, .28, 32.0, .4), List.of(Attributes.MAX_HEALTH, Attributes.ARMOR, Attributes.MOVEMENT_SPEED,
				Attributes.FOLLOW_RANGE, Attributes.KNOCKBACK_RESISTANCE).stream().map(attributes::getValue).toList());
		assertEquals(1, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("optimus:robot")), 1).getMaxStackSize());

		// The field values are arbitrary. Transfer throws unless each payload's codec is
		// registered for the way it travels: RobotAction to the server and RobotStatus to the
		// client.
		PayloadTypeRegistry.serverboundPlay().transfer(new RobotAction(1, 2));
		PayloadTypeRegistry.clientboundPlay().transfer(new RobotStatus(1, 2, 3, 4, 5, "", false));
		assertTrue(ClientPlayNetworking.canSend(RobotAction.TYPE));
		// This holds only because HostTest made this player the client's player and the mod
		// registered a client receiver for RobotStatus.
		assertTrue(ServerPlayNetworking.canSend(player, RobotStatus.TYPE));
		new EntityRendererProvider.Context().bakeLayer(new ModelLayerLocation(Identifier.parse("optimus:robot"), "main"));
		assertTrue(EntityRenderers.PROVIDERS.containsKey(robot));
	}

	@Test void theToolsTabListsTheRobotItem() {
		List<Item> tab = new ArrayList<>();
		// Fill runs every listener registered for the tab. The loader starts the mod once per
		// process, so the list holds the robot item exactly once, even after many tests.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("tools_and_utilities"))).fill(tab::add);
		assertEquals(List.of(BuiltInRegistries.ITEM.getValue(Identifier.parse("optimus:robot"))), tab);
	}

	@Test void theRegisteredRendererAnimatesTheBakedModelAndNamesItsTexture() throws IOException {
		OptimusRenderer renderer = (OptimusRenderer) EntityRenderers.PROVIDERS.get(OptimusMod.ROBOT).create(new EntityRendererProvider.Context());
		LivingEntityRenderState state = renderer.createRenderState();
		Identifier texture = renderer.getTextureLocation(state);
		var image = ImageIO.read(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
		assertEquals(List.of("optimus:textures/entity/optimus.png", 128, 64), List.of(texture.toString(), image.getWidth(), image.getHeight()));
		ModelPart root = renderer.getModel().root();
		root.getChild("body");
		state.xRot = 30;
		state.yRot = -90;
		state.walkAnimationSpeed = 2;
		renderer.getModel().setupAnim(state);
		// A head pitch of 30 degrees and a yaw of -90 degrees come out as π/6 and -π/2 radians. At
		// walk speed 2 the legs swing ±0.92, and the arms swing the other way at 0.65 of that,
		// ±0.598.
		assertEquals(List.of(.92F, -.92F, -.598F, .598F, (float) Math.PI / 6, (float) -Math.PI / 2), List.of(root.getChild("left_leg").xRot,
				root.getChild("right_leg").xRot, root.getChild("left_arm").xRot, root.getChild("right_arm").xRot,
				root.getChild("head").xRot, root.getChild("head").yRot));
		state.walkAnimationSpeed = 0;
		renderer.getModel().setupAnim(state);
		assertEquals(List.of(0F, 0F), List.of(root.getChild("left_leg").xRot, root.getChild("right_arm").xRot));
	}
}
