// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class Button {
	public interface OnPress { void onPress(Button button); }
	/** The stand-in has no narrator. */
	public interface CreateNarration {}
	public static final CreateNarration DEFAULT_NARRATION = new CreateNarration() {};

	public boolean active = true;
	private final int x, y, width, height;
	private final Component message;
	private final OnPress onPress;

	/**
	 * The narration argument is dropped, while Minecraft's Button keeps it to narrate the button.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public Component getMessage() { return message; }
	/** The console has no mouse. */
	public boolean isHoveredOrFocused() { return false; }
	public void onPress() { onPress.onPress(this); }

	protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { extractContents(graphics, mouseX, mouseY, delta); }
}
