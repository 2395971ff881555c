// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

	public Screen screen() { return screen; }
	public void setScreen(Screen screen) {
		this.screen = screen;
		// Always 480 by 270; Minecraft passes the scaled window size.
		if (screen != null) screen.init(minecraft, 480, 270);
	}

	public GuiGraphicsExtractor render() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB));
		screen.extractBackground(graphics, -1, -1, 0);
		screen.extractRenderState(graphics, -1, -1, 0);
		return graphics;
	}
}
