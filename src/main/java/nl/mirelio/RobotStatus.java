/*
 * Server-to-client snapshot of one robot: task ordinal, used slots, item total, health, a notice
 * and whether to open the menu. The codec writes and reads the fields in the same order.
 */
package nl.mirelio;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record RobotStatus(int entityId, int mode, int slots, int items, float health,
                          String notice, boolean openMenu) implements CustomPacketPayload {
    public static final Type<RobotStatus> TYPE = new Type<>(OptimusMod.id("status"));
    public static final StreamCodec<RegistryFriendlyByteBuf, RobotStatus> CODEC = CustomPacketPayload.codec(
            (p, b) -> {
                b.writeVarInt(p.entityId); b.writeVarInt(p.mode); b.writeVarInt(p.slots); b.writeVarInt(p.items);
                // The notice is capped at 180 characters on both write and read, so longer
                // messages fail to encode.
                b.writeFloat(p.health); b.writeUtf(p.notice, 180); b.writeBoolean(p.openMenu); },
            b -> new RobotStatus(b.readVarInt(), b.readVarInt(), b.readVarInt(), b.readVarInt(),
                        b.readFloat(), b.readUtf(180), b.readBoolean()));
    @Override public Type<RobotStatus> type() { return TYPE; }
}
