// Game stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StandingSignBlock extends Block {
    public static final IntegerProperty f_56987_ = new IntegerProperty("rotation", 0, 15);

    public StandingSignBlock(String id) { super(id, false, SignBlockEntity::new); }
}
