// Game stand-in.
package net.minecraft.client.gui;

public class Font {
    /**
     * Text is drawn in an AWT monospaced font, not the game's glyph font.
     */
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 9);
}
