/*
 * Item that spawns a robot bound to the using player at the clicked block face, consuming one item
 * outside creative mode.
 */
package nl.mirelio;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public final class OptimusItem extends Item {
	public OptimusItem(Properties properties) { super(properties); }
	@Override public InteractionResult useOn(UseOnContext context) {
		// Only the server spawns the robot; the client just reports success.
		if (context.getLevel().isClientSide()) return InteractionResult.SUCCESS;
		if (!(context.getLevel() instanceof ServerLevel world) || context.getPlayer() == null) return InteractionResult.PASS;
		Player player = context.getPlayer();
		// The target is the block next to the clicked face, not the clicked block itself.
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (!world.getWorldBorder().isWithinBounds(pos) || !player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) return InteractionResult.FAIL;
		// The bind callback runs on the new entity before it enters the world. A null result means
		// the spawn failed and no item is used.
		var robot = OptimusMod.ROBOT.spawn(world, entity -> entity.bind(player), pos, EntitySpawnReason.SPAWN_ITEM_USE, true, false);
		if (robot == null) return InteractionResult.FAIL;
		if (!player.getAbilities().instabuild) context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
