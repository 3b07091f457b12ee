// Game stand-in.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String id;
    public final boolean solid;
    public final Supplier<BlockEntity> entity;

    public Block(String id, boolean solid, Supplier<BlockEntity> entity) { this.id = id; this.solid = solid; this.entity = entity; }

    /**
     * A new state is built on each call, whereas the game returns one shared default state, so
     * compare states with equals, not ==.
     */
    public BlockState m_49966_() { return new BlockState(this, Map.of()); }
}
