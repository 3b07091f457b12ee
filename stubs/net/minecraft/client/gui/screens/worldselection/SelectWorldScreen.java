// Game stand-in.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    public final Screen parent;

    public SelectWorldScreen(Screen parent) { super(Component.m_237113_("Select World")); this.parent = parent; }

    @Override
    protected void m_7856_() {
        // Enters a world at once, where the game first opens its world creation screen.
        m_142416_(Button.m_253074_(Component.m_237113_("Create New World"), button -> f_96541_.openWorld()).m_252987_(f_96543_ / 2 - 100, f_96544_ - 52, 200, 20));
    }
}
