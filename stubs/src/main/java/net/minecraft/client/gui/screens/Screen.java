// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> widgets = new ArrayList<>();

	/**
	 * The title is dropped; Minecraft's Screen keeps it for getTitle.
	 */
	protected Screen(Component title) {}

	public void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}
	protected void init() {}
	protected void rebuildWidgets() {
		widgets.clear();
		init();
	}
	protected <T extends Button> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public void tick() {}
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {}
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		for (Button widget : widgets) widget.extractRenderState(graphics, mouseX, mouseY, delta);
	}
	public boolean isPauseScreen() { return true; }
	public void onClose() { minecraft.gui.setScreen(null); }

	/**
	 * Minecraft's Screen has no press-by-label method like this; it takes mouse clicks instead.
	 */
	public boolean click(String label) {
		for (Button widget : widgets)
			if (widget.active && widget.getMessage().getString().equals(label)) {
				widget.onPress();
				return true;
			}
		return false;
	}
}
