// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;

/** Draws into an image of the window, and keeps each string it draws, in order. */
public class GuiGraphicsExtractor {
	public final BufferedImage image;
	public final List<String> strings = new ArrayList<>();
	private final Graphics2D graphics;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphicsExtractor(BufferedImage image) {
		this.image = image;
		graphics = image.createGraphics();
		graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
	}

	public Matrix3x2fStack pose() { return pose; }
	private Graphics2D posed(int color) {
		graphics.setTransform(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
		graphics.setColor(new Color(color, true));
		return graphics;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) { posed(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)); }

	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int uWidth, int vHeight, int textureWidth, int textureHeight) {
		String path = "assets/" + texture.namespace() + "/" + texture.path();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			// A missing texture throws here, whereas Minecraft logs it and draws its
			// missing-texture pattern.
			if (in == null) throw new IllegalArgumentException("Missing texture " + path);
			posed(-1).drawImage(ImageIO.read(in), x, y, x + width, y + height, (int) u, (int) v, (int) u + uWidth, (int) v + vHeight, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		strings.add(text);
		// The font and shadow arguments are ignored: text is drawn in AWT's monospaced font, with
		// its baseline eight pixels below y.
		posed(color).drawString(text, x, y + 8);
	}
	public void centeredText(Font font, Component text, int x, int y, int color) { text(font, text.getString(), x - font.width(text) / 2, y, color, false); }
	public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color) {
		String line = "";
		for (String word : text.getString().split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if (line.isEmpty() || font.width(Component.literal(longer)) <= width) line = longer;
			else {
				text(font, line, x, y, color, false);
				y += 9;
				line = word;
			}
		}
		text(font, line, x, y, color, false);
	}
}
