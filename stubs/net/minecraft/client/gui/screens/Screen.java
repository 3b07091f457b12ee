// Game stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final List<Button> renderables = new ArrayList<>();
    public Minecraft f_96541_;
    public int f_96543_, f_96544_;
    public Font f_96547_;

    protected Screen(Component title) {}

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft; f_96543_ = width; f_96544_ = height; f_96547_ = minecraft.f_91062_;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderables.forEach(button -> button.render(graphics)); }
    /**
     * Draws nothing in this stub, unlike the game, which fills the screen with its background.
     */
    public void m_280273_(GuiGraphics graphics) {}
    public boolean m_6913_() { return true; }
    protected <T extends Button> T m_142416_(T widget) { renderables.add(widget); return widget; }

    public void keyEscape() { if (m_6913_()) f_96541_.m_91152_(null); }

    public void click(int x, int y) { for (Button button : List.copyOf(renderables)) if (button.contains(x, y)) button.onPress(); }
}
