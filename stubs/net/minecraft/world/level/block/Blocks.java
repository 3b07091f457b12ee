// Game stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class Blocks {
    public static final Block AIR = new Block("minecraft:air", false, null);
    public static final Block STONE = new Block("minecraft:stone", true, null);
    public static final Block f_50087_ = new Block("minecraft:chest", true, ChestBlockEntity::new);
    public static final Block f_50095_ = new StandingSignBlock("minecraft:oak_sign");
}
