/*
 * Client-to-server payload naming a robot entity and an action number, written and read as two
 * var-ints in the same order.
 */
package nl.mirelio;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RobotAction(int entityId, int action) implements CustomPacketPayload {
    public static final Type<RobotAction> TYPE = new Type<>(OptimusMod.id("action"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RobotAction> CODEC = CustomPacketPayload.codec(
            (p, b) -> { b.writeVarInt(p.entityId); b.writeVarInt(p.action); },
            b -> new RobotAction(b.readVarInt(), b.readVarInt()));
    @Override public Type<RobotAction> type() { return TYPE; }
}
