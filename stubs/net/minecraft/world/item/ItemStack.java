// Game stand-in.
package net.minecraft.world.item;

/**
 * Holds only the item, with no count and no tag data.
 */
public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public boolean m_150930_(Item other) { return item == other; }
}
