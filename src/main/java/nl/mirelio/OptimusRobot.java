/*
 * Implements a server-side companion mob that the first player to right-click it binds as owner,
 * then steers through four task modes by numbered actions. The task lives in synced entity data so
 * both sides can read it, while owner, anchor and the 18-slot cargo are server fields saved and
 * restored through the value output and input hooks. Interaction and handle answer the owner with
 * a status payload, and one movement goal reads the current task every tick to follow, patrol
 * around the anchor or gather dropped items into cargo. On death the cargo is spilled once before
 * normal death logic runs.
 */
package nl.mirelio;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** An armored companion that follows, patrols or collects loose items for its owner. */
public final class OptimusRobot extends PathfinderMob {
    /**
     * Holds the TaskMode ordinal, synced so the client can call task(); the default 0 is WAIT.
     */
    private static final EntityDataAccessor<Integer> MODE = SynchedEntityData.defineId(OptimusRobot.class,
            EntityDataSerializers.INT);

    /**
     * Null until a player binds; bind never replaces a set owner, and only loading resets it.
     */
    private UUID owner;
    /**
     * Centre for the patrol and collect radius checks; reset to the current block by bind and
     * setTask.
     */
    private BlockPos anchor = BlockPos.ZERO;
    /**
     * The screen shows 18 as the slot total, so a size change must be made there too.
     */
    private final SimpleContainer cargo = new SimpleContainer(18);
    /**
     * Game time of the last accepted action; -100 lets the very first action past the 4-tick
     * throttle.
     */
    private long lastAction = -100;
    /**
     * Keeps die from spilling the cargo twice.
     */
    private boolean cargoDropped;

    public OptimusRobot(EntityType<? extends OptimusRobot> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps the robot from despawning.
        setPersistenceRequired();
        getNavigation().setCanFloat(true);
        // These navigation settings pair with FloatGoal and OpenDoorGoal so paths may cross water
        // and doors.
        getNavigation().setCanOpenDoors(true);
    }

    public static AttributeSupplier.Builder attributes() {
        // The 40 max health is the same figure OptimusScreen uses to scale its health bar.
        return createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40).add(Attributes.MOVEMENT_SPEED, .28)
                .add(Attributes.FOLLOW_RANGE, 32).add(Attributes.ARMOR, 8)
                .add(Attributes.KNOCKBACK_RESISTANCE, .4);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(MODE, 0);
    }

    public TaskMode task() {
        // fromId maps an out-of-range value to WAIT instead of throwing.
        return TaskMode.fromId(entityData.get(MODE));
    }

    public boolean isOwner(Player player) {
        return owner != null && owner.equals(player.getUUID());
    }
    public void bind(Player player) {
        // Only an unowned robot binds, and its anchor becomes the block it stands on at that
        // moment.
        if (owner == null) {
            owner = player.getUUID();
            anchor = blockPosition();
            setPersistenceRequired();
        }
    }

    private Player ownerPlayer() {
        // Returns null on the client, for an unowned robot, or when this level finds no player
        // with that id.
        return owner != null && level() instanceof ServerLevel world ? world.getPlayerByUUID(owner) : null;
    }

    public int storedItems() {
        int n = 0;
        // Adds counts over all slots; e.g. 64 cobblestone plus 3 apples gives 67.
        for (ItemStack s : cargo.getItems()) n += s.getCount();
        return n;
    }
    public int usedSlots() {
        int n = 0;
        // Counts non-empty slots, so the same cargo gives 2.
        for (ItemStack s : cargo.getItems()) if (!s.isEmpty()) n++;
        return n;
    }

    public void setTask(TaskMode mode) {
        entityData.set(MODE, mode.ordinal());
        // Re-anchoring here makes patrol and collect radii measure from where the task was chosen.
        anchor = blockPosition();
        getNavigation().stop();
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new OpenDoorGoal(this, true));
        // WorkGoal claims only MOVE, so the look goals below can run alongside it.
        goalSelector.addGoal(2, new WorkGoal());
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Off-hand clicks pass, so each right-click is handled once.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // The client only reports success; owner logic runs on the server.
        if (level().isClientSide()) return InteractionResult.SUCCESS;
        if (owner == null) bind(player);
        if (!isOwner(player)) {
            player.sendOverlayMessage(Component.literal("Deze Optimus heeft al een andere eigenaar."));
            return InteractionResult.SUCCESS;
        }
        // Only the owner gets here; the true flag asks the client to open the menu.
        if (player instanceof ServerPlayer server) status(server, "Kies een taak voor Optimus.", true);
        return InteractionResult.SUCCESS;
    }

    /**
     * The public form never asks the client to open the menu.
     */
    public void status(ServerPlayer player, String m) { status(player, m, false); }

    private void status(ServerPlayer player, String m, boolean open) {
        // Falls back to a chat message when the client has no receiver for the status payload.
        if (ServerPlayNetworking.canSend(player, RobotStatus.TYPE))
            ServerPlayNetworking.send(player, new RobotStatus(getId(), task().ordinal(), usedSlots(), storedItems(), getHealth(), m, open));
        else player.sendSystemMessage(Component.literal("Installeer Optimus ook op je client om taken te kiezen."));
    }

    // Actions 0-3 pick a task, 4 hands over the cargo, 5 refreshes the status, 6 repairs.
    public void handle(ServerPlayer player, int action) {
        // Rejects non-owners, a dead robot, a player beyond 8 blocks (64 is squared distance) and
        // ids outside 0 to 6.
        if (!isOwner(player) || !isAlive() || distanceToSqr(player) > 64 || action < 0 || action > 6) return;
        long now = level().getGameTime();
        // An action within 4 ticks of the last accepted one is dropped; e.g. last 100, now 103 is
        // ignored, 104 passes.
        if (now - lastAction < 4) return;
        lastAction = now;
        if (action < 4) {
            // Ids 0 to 3 map by ordinal to WAIT, FOLLOW, COLLECT and PATROL.
            TaskMode mode = TaskMode.fromId(action);
            setTask(mode);
            status(player, mode.description);
        } else if (action == 4) {
            int given = CargoTransfer.give(cargo, player.getInventory(), 36);
            // The returned count only chooses which message is sent.
            status(player, given > 0 ? given + " spullen overgedragen. De rest blijft veilig bij Optimus." : "Geen ruimte in je inventaris, of Optimus is leeg.");
        } else if (action == 6) {
            if (getHealth() >= getMaxHealth()) {
                status(player, "Optimus is al volledig gerepareerd.");
                return;
            }

            // Finds the first inventory slot holding an iron ingot.
            int slot = -1;
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                if (player.getInventory().getItem(i).is(Items.IRON_INGOT)) {
                    slot = i;
                    break;
                }
            }

            // A creative player repairs without an ingot, so slot may stay -1; the next line
            // shrinks a slot only for non-creative players, so -1 is never used as an index.
            if (slot < 0 && !player.getAbilities().instabuild) {
                status(player, "Je hebt 1 ijzerstaaf nodig.");
                return;
            }

            if (!player.getAbilities().instabuild) player.getInventory().getItem(slot).shrink(1);
            // heal caps at max health, so 35 of 40 becomes 40.
            heal(10);
            status(player, "Gerepareerd: +10 gezondheid.");

        } else status(player, "Status bijgewerkt.");
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        // An unbound robot writes no owner key, which loading reads back as null.
        if (owner != null) out.putString("OptimusOwner", owner.toString());
        // The task is saved by name, and fromName turns an unknown name into WAIT.
        out.putString("OptimusTask", task().name());
        out.putLong("OptimusAnchor", anchor.asLong());
        // Copies the stacks so the saved list holds no live cargo stacks.
        out.store("OptimusCargo", ItemStack.OPTIONAL_CODEC.listOf(),
                cargo.getItems().stream().map(ItemStack::copy).toList());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        // Cleared first so a missing or malformed id leaves the robot unowned.
        owner = null;
        try {
            String id = in.getStringOr("OptimusOwner", "");
            if (!id.isEmpty()) owner = UUID.fromString(id);
        } catch (IllegalArgumentException ignored) {}
        entityData.set(MODE, TaskMode.fromName(in.getStringOr("OptimusTask", "WAIT")).ordinal());
        // With no saved anchor, the robot's current block is used.
        anchor = BlockPos.of(in.getLongOr("OptimusAnchor", blockPosition().asLong()));
        List<ItemStack> saved = in.read("OptimusCargo", ItemStack.OPTIONAL_CODEC.listOf()).orElse(List.of());
        // Saved entries fill slots in order; slots past the list's end are emptied and entries
        // beyond 18 are ignored.
        for (int i = 0; i < cargo.getContainerSize(); i++)
            cargo.setItem(i, i < saved.size() ? saved.get(i).copy() : ItemStack.EMPTY);
        setPersistenceRequired();
    }

    @Override public boolean removeWhenFarAway(double distance) { return false; }

    @Override
    public void die(DamageSource source) {
        // Runs on the server only; removeItemNoUpdate empties each slot as it is dropped.
        if (!cargoDropped && level() instanceof ServerLevel world) {
            cargoDropped = true;
            for (int i = 0; i < cargo.getContainerSize(); i++) {
                ItemStack stack = cargo.removeItemNoUpdate(i);
                if (!stack.isEmpty()) spawnAtLocation(world, stack);
            }
        }
        super.die(source);
    }

    private boolean mayCollect(ItemEntity item) {
        Entity thrownBy = item.getOwner();
        // Takes only live, pickable, non-empty items whose owner entity is absent or is the
        // robot's owner, lying within 12 blocks of the anchor (144 squared) and fitting in cargo.
        return item.isAlive() && !item.hasPickUpDelay() && !item.getItem().isEmpty()
                && (thrownBy == null || owner != null && owner.equals(thrownBy.getUUID()))
                && item.blockPosition().distSqr(anchor) <= 144
                && cargo.canAddItem(item.getItem());
    }

    /**
     * clock counts ticks, target is the item being fetched, and blocked maps item ids to the tick
     * until which they are skipped.
     */
    private final class WorkGoal extends Goal {
        private int clock;
        private ItemEntity target;
        private final Map<UUID, Integer> blocked = new HashMap<>();
        WorkGoal() { setFlags(EnumSet.of(Flag.MOVE)); }

        @Override public boolean canUse() {
            Player player = ownerPlayer();
            // Needs an online, living owner and a task other than WAIT; canContinueToUse repeats
            // this, so a switch to WAIT ends the goal and stop clears its state.
            return player != null && player.isAlive() && task() != TaskMode.WAIT;
        }
        @Override public boolean canContinueToUse() { return canUse(); }
        /**
         * Ticked every game tick so clock counts real ticks.
         */
        @Override public boolean requiresUpdateEveryTick() { return true; }
        @Override public void stop() { getNavigation().stop(); target = null; blocked.clear(); }

        @Override public void tick() {
            // Works only on every tenth tick: clock 10, 20, 30 and so on.
            if (++clock % 10 != 0) return;
            Player player = ownerPlayer();
            if (player == null) return;
            if (task() == TaskMode.FOLLOW) {
                // 6.25 is 2.5 blocks squared: farther away it walks to the owner, closer it halts.
                if (distanceToSqr(player) > 6.25) getNavigation().moveTo(player, 1.12);
                else getNavigation().stop();
                return;
            }
            if (task() == TaskMode.PATROL) {
                // Waits for the current path to finish before choosing another.
                if (!getNavigation().isDone()) return;
                // Beyond 12 blocks from the anchor it walks back to the anchor's centre.
                if (blockPosition().distSqr(anchor) > 144) {
                    getNavigation().moveTo(anchor.getX() + .5, anchor.getY(), anchor.getZ() + .5, 1);
                    return;
                }
                // A random spot up to 8 blocks across and 3 up or down, kept only if within 12
                // blocks of the anchor; otherwise this round idles.
                Vec3 next = DefaultRandomPos.getPos(OptimusRobot.this, 8, 3);
                if (next != null && BlockPos.containing(next).distSqr(anchor) <= 144)
                    getNavigation().moveTo(next.x, next.y, next.z, .9);
                return;
            }
            if (task() != TaskMode.COLLECT) return;
            // The 16-block leash is wider than the 12-block pickup rule, so items at the edge stay
            // reachable.
            if (blockPosition().distSqr(anchor) > 256) {
                getNavigation().moveTo(anchor.getX() + .5, anchor.getY(), anchor.getZ() + .5, 1);
                return;
            }
            // Drops skip entries whose expiry tick has passed.
            blocked.entrySet().removeIf(e -> e.getValue() < tickCount);
            // Searches again when there is no target or it became uncollectable or blocked,
            // scanning 14 blocks across and 6 up or down and taking the nearest.
            if (target == null || !mayCollect(target) || blocked.containsKey(target.getUUID()))
                target = level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(14, 6, 14),
                        e -> mayCollect(e) && !blocked.containsKey(e.getUUID())).stream()
                        .min(Comparator.comparingDouble(OptimusRobot.this::distanceToSqr)).orElse(null);
            if (target == null) { getNavigation().stop(); return; }
            // Picks up within 1.5 blocks (2.25 squared) and only with line of sight.
            if (distanceToSqr(target) < 2.25 && hasLineOfSight(target)) {
                ItemStack old = target.getItem(); int before = old.getCount();
                // addItem returns what did not fit; e.g. 64 items with room for 40 leaves 24, so
                // taken is 40.
                ItemStack left = cargo.addItem(old.copy());
                int taken = before - left.getCount();
                if (taken > 0) {
                    take(target, taken);
                    // A full take removes the item entity; a partial one leaves the remainder on
                    // the ground.
                    if (left.isEmpty()) target.discard(); else target.setItem(left);
                }
                // Clearing target makes the next round search afresh.
                target = null; getNavigation().stop();
            } else if (!getNavigation().moveTo(target, 1)) {
                // Unreachable items are skipped for 100 ticks.
                blocked.put(target.getUUID(), tickCount + 100); target = null;
            }
        }
    }
}
