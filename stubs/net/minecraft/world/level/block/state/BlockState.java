// Game stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public BlockState m_61124_(IntegerProperty property, int value) {
        // Any block accepts any property here; the game throws when the block's state has no such
        // property.
        if (value < property.min() || value > property.max()) throw new IllegalArgumentException(value + " is not a value of " + property.name());
        Map<IntegerProperty, Integer> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /**
     * A property not set gives its minimum, where the game throws for a property the state lacks.
     */
    public int getValue(IntegerProperty property) { return values.getOrDefault(property, property.min()); }
    public boolean m_280296_() { return block.solid; }
    public boolean m_60795_() { return block == Blocks.AIR; }
}
