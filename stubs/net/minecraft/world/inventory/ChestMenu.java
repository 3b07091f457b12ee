// Game stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.level.block.entity.BlockEntity;

public class ChestMenu extends AbstractContainerMenu {
    private final BlockEntity container;

    public ChestMenu(BlockEntity container) { this.container = container; }
    /**
     * The game's version returns a Container, which is not always a block entity.
     */
    public BlockEntity m_39261_() { return container; }
}
