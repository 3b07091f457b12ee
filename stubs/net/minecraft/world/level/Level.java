// Game stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A flat world: solid ground below y 64, air above, and the blocks set in it kept. */
public class Level {
    public static final int GROUND = 64;
    public final RandomSource f_46441_ = new RandomSource(0L);
    public long gameTime, dayTime;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }

    /**
     * A negative maxDistance is squared like any other and so still limits the search; the game
     * treats a negative distance as no limit.
     */
    public Player m_45930_(Entity from, double maxDistance) {
        return entities.stream().filter(e -> e instanceof Player && e.m_6084_() && from.m_20280_(e) <= maxDistance * maxDistance)
            .map(Player.class::cast).min(Comparator.comparingDouble(from::m_20280_)).orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.removed && e.m_20191_().intersects(box)).map(type::cast).filter(filter).toList();
    }

    /**
     * The heightmap type is ignored, and only solid blocks stop the downward scan from y 320.
     */
    public BlockPos m_5452_(Heightmap.Types types, BlockPos pos) {
        BlockPos at = new BlockPos(pos.m_123341_(), 320, pos.m_123343_());
        while (at.m_123342_() > -64 && !m_8055_(at.m_6630_(-1)).m_280296_()) at = at.m_6630_(-1);
        return at;
    }

    /**
     * Always returns true and posts no spawn events, unlike the game's level.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        Minecraft.m_91087_().show("appears: " + entity.type.id + " at " + entity.m_20183_());
        return true;
    }

    /**
     * The flags are ignored and true is returned even when the state is unchanged, which the game
     * reports as false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.block().entity != null) blockEntities.put(pos, state.block().entity.get());
        else blockEntities.remove(pos);
        Minecraft.m_91087_().show("placed: " + state.block().id + " at " + pos);
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, (pos.m_123342_() < GROUND ? Blocks.STONE : Blocks.AIR).m_49966_()); }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) if (!entity.removed) entity.m_8119_();
        entities.removeIf(entity -> {
            if (entity.removed) Minecraft.m_91087_().show("vanishes: " + entity.type.id + " at " + entity.m_20183_());
            return entity.removed;
        });
    }
}
