// Game stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    private final OnPress onPress;
    public int x, y, width = 150, height = 20;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

    /**
     * Returns the button itself, where the game's builder method returns a separate Button.Builder
     * whose build step makes the button.
     */
    public static Button m_253074_(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button m_252987_(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
    public Button m_253136_() { return this; }
    public boolean contains(int px, int py) { return px >= x && px < x + width && py >= y && py < y + height; }
    public void onPress() { onPress.onPress(this); }

    public void render(GuiGraphics graphics) {
        graphics.m_280509_(x, y, x + width, y + height, 0xFF6F6F6F);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress { void onPress(Button button); }
}
