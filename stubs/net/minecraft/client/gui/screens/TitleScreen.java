// Game stand-in.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237113_("Minecraft")); }

    @Override
    protected void m_7856_() {
        // Only the Singleplayer button is added here; the game's title screen adds several more.
        m_142416_(Button.m_253074_(Component.m_237113_("Singleplayer"), button -> f_96541_.m_91152_(new SelectWorldScreen(this))).m_252987_(f_96543_ / 2 - 100, f_96544_ / 3, 200, 20));
    }
}
