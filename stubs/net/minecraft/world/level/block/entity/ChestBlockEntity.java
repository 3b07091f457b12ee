// Game stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity {
    /**
     * Slots hold null until set, while the game's chest fills every slot with the empty stack.
     */
    public final ItemStack[] items = new ItemStack[27];
    private Component name;

    public void m_58638_(Component value) { name = value; }
    public boolean m_8077_() { return name != null; }
    public Component m_7770_() { return name; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
