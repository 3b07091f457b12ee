// Game stand-in.
package net.minecraft.world.item;

public class Item {
    public final int maxDamage;

    public Item(Properties properties) { maxDamage = properties.durability; }

    public static class Properties {
        int durability;

        /**
         * Unlike this stub, the game's version also limits the stack size to one.
         */
        public Properties m_41503_(int durability) { this.durability = durability; return this; }
    }
}
