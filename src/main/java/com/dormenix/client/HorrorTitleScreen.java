/*
 * Black title screen that ClientHorrorEvents installs in place of the vanilla one, with red text
 * and a single button that opens world selection.
 */
package com.dormenix.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public final class HorrorTitleScreen extends Screen {
    public HorrorTitleScreen() { super(Component.m_237113_("Seek Forgiveness")); }
    @Override protected void m_7856_() {
        // The button is at most 240 px wide and keeps 20 px margins on narrow screens, so width
        // 200 gives a 160 px button at x 20. It sits 35 px below centre and is 24 px tall, above
        // the warning text at +73.
        int buttonWidth = Math.min(240, this.f_96543_ - 40);
        int x = (this.f_96543_ - buttonWidth) / 2;
        // World selection gets this screen as its parent, so backing out returns here.
        this.m_142416_(Button.m_253074_(Component.m_237113_("torture"), button -> this.f_96541_.m_91152_(new SelectWorldScreen(this)))
            .m_252987_(x, this.f_96544_ / 2 + 35, buttonWidth, 24).m_253136_());
    }
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
        // The title is drawn twice: first a dark copy 2 px down and right as a shadow, then the
        // bright copy over it.
        graphics.m_280653_(this.f_96547_, Component.m_237113_("seek forgiveness"), this.f_96543_ / 2 + 2, this.f_96544_ / 3 + 2, 0xFF260000);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("seek forgiveness"), this.f_96543_ / 2, this.f_96544_ / 3, 0xFF9B0714);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("YOU CAN'T HIDE"), this.f_96543_ / 2, this.f_96544_ / 2 + 73, 0xFF741016);
        // Two small dark red bars sit just under the title, each 16 px wide, one on either side of
        // centre.
        graphics.m_280509_(this.f_96543_ / 2 - 64, this.f_96544_ / 3 + 14, this.f_96543_ / 2 - 48, this.f_96544_ / 3 + 17, 0xFF52000A);
        graphics.m_280509_(this.f_96543_ / 2 + 53, this.f_96544_ / 3 + 14, this.f_96543_ / 2 + 69, this.f_96544_ / 3 + 18, 0xFF52000A);
        // The super call comes last, so the button is drawn over the custom layers.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
    /**
     * The background is plain black.
     */
    @Override public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000); }
    @Override public boolean m_6913_() { return false; }
}
