// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
	private byte[] bytes = new byte[32];
	private int written, read;

	private void put(int b) {
		if (written == bytes.length) bytes = Arrays.copyOf(bytes, written * 2);
		bytes[written++] = (byte) b;
	}
	private int get() {
		if (read == written) throw new IndexOutOfBoundsException("Read past the end");
		return bytes[read++] & 0xFF;
	}

	/** Seven bits a byte, low bits first; a set high bit says that another byte follows. */
	public void writeVarInt(int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) put(value & 0x7F | 0x80);
		put(value);
	}
	public int readVarInt() {
		int value = 0;
		// No cap on the byte count, unlike Minecraft, which rejects a VarInt longer than five
		// bytes.
		for (int shift = 0, b = 0x80; b >= 0x80; shift += 7) value |= ((b = get()) & 0x7F) << shift;
		return value;
	}

	public void writeFloat(float value) { for (int shift = 24; shift >= 0; shift -= 8) put(Float.floatToIntBits(value) >>> shift); }
	public float readFloat() { return Float.intBitsToFloat(get() << 24 | get() << 16 | get() << 8 | get()); }
	public void writeBoolean(boolean value) { put(value ? 1 : 0); }
	public boolean readBoolean() { return get() != 0; }

	/** UTF-8 behind its byte length; more than max characters throws. */
	public void writeUtf(String text, int max) {
		checkLength(text, max);
		byte[] utf = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(utf.length);
		for (byte b : utf) put(b);
	}
	public String readUtf(int max) {
		byte[] utf = new byte[readVarInt()];
		for (int i = 0; i < utf.length; i++) utf[i] = (byte) get();
		return checkLength(new String(utf, StandardCharsets.UTF_8), max);
	}
	private static String checkLength(String text, int max) {
		// Throws IllegalArgumentException; Minecraft throws EncoderException or DecoderException.
		if (text.length() > max) throw new IllegalArgumentException("String too long (" + text.length() + " > " + max + ")");
		return text;
	}
}
