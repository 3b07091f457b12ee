// Game stand-in.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(Graphics2D graphics) { this.graphics = graphics; }

    public static BufferedImage texture(ResourceLocation id) {
        try {
            // A missing texture makes ImageIO.read fail here, whereas the game draws its
            // missing-texture pattern.
            return ImageIO.read(GuiGraphics.class.getResource("/assets/" + id.namespace() + "/" + id.path()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280411_(ResourceLocation id, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage image = texture(id);
        float scaleX = image.getWidth() / (float) textureWidth, scaleY = image.getHeight() / (float) textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY), (int) ((u + regionWidth) * scaleX), (int) ((v + regionHeight) * scaleY), null);
    }

    public void m_280163_(ResourceLocation id, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        m_280411_(id, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280137_(Font font, String text, int centreX, int y, int argb) {
        graphics.setFont(font.awt);
        graphics.setColor(new Color(argb, true));
        // Centred text is drawn without the drop shadow the game adds.
        graphics.drawString(text, centreX - graphics.getFontMetrics().stringWidth(text) / 2, y + 8);
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int argb) { m_280137_(font, text.getString(), centreX, y, argb); }
}
