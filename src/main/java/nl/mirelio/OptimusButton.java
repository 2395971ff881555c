/*
 * Button whose face is an outer shape in a selection-dependent outline color with a fill inset one
 * pixel on top of it, plus a label that is shrunk to fit and centered.
 */
package nl.mirelio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

final class OptimusButton extends Button {
	private final boolean selected;
	OptimusButton(int x, int y, int w, int h, String label, boolean selected, Runnable action) {
		super(x, y, w, h, Component.literal(label), b -> action.run(), DEFAULT_NARRATION); this.selected = selected;
	}
	@Override protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
		// Disabled takes precedence over hover or focus, which takes precedence over selected.
		int color = !active ? 0xFF202A32 : isHoveredOrFocused() ? 0xFF315364 : selected ? 0xFF204D59 : 0xFF24333F;
		OptimusScreen.round(g, getX(), getY(), getWidth(), getHeight(), 7, selected ? 0xFF40D9DE : 0xFF40525F);
		OptimusScreen.round(g, getX() + 1, getY() + 1, getWidth() - 2, getHeight() - 2, 6, color);
		Minecraft mc = Minecraft.getInstance();
		// Scale never exceeds 1 and leaves 5 px on each side, so a 60 px button with a 100 px
		// label gets 0.5. Math.max avoids dividing by zero on an empty label.
		float scale = Math.min(1.0F, (getWidth() - 10.0F) / Math.max(1, mc.font.width(getMessage())));
		g.pose().pushMatrix();
		try {
			// Vertical centering uses the 8 px font height times the scale.
			g.pose().translate(getX() + getWidth() / 2.0F, getY() + (getHeight() - 8.0F * scale) / 2.0F);
			g.pose().scale(scale, scale);
			g.centeredText(mc.font, getMessage(), 0, 0, active ? 0xFFF2F8FA : 0xFF7B8C98);
		} finally {
			g.pose().popMatrix();
		}
	}
}
