// Game stand-in.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    public Style style = Style.EMPTY;

    MutableComponent(String text) { this.text = text; }

    public String getString() { return text; }
    public MutableComponent m_130938_(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    /**
     * Prints the text and hex colour, not the game's full structure dump.
     */
    @Override public String toString() { return style.color() == null ? text : String.format("%s (#%06X)", text, style.color()); }
}
