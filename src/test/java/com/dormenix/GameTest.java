package com.dormenix;

import com.dormenix.entity.RedWatcher;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;

/** The game as its launcher starts it, in a JVM of its own for each test class. */
abstract class GameTest {
    static Minecraft mc;
    ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        mc = Main.start();
    }

    /** Back to the title screen, with a tick for the mod to replace it. */
    void title() {
        if (mc.f_91073_ != null) mc.leave("left");
        mc.tick();
    }

    /** A new world at that day time, reached through the title screen and world selection. */
    void world(long dayTime) {
        title();
        Main.enterWorld(mc);
        mc.f_91073_.dayTime = dayTime;
        mc.seen.clear();
        player = mc.f_91074_;
    }

    void tick(int ticks) {
        while (ticks-- > 0) mc.tick();
    }

    ServerLevel level() {
        return player.m_284548_();
    }

    CompoundTag data() {
        return player.getPersistentData();
    }

    boolean saw(String... lines) {
        return mc.seen.containsAll(List.of(lines));
    }

    boolean sawAny(String part) {
        return mc.seen.stream().anyMatch(line -> line.contains(part));
    }

    <T extends Entity> T add(EntityType<T> type, int x, int z) {
        T entity = type.m_20615_(level());
        entity.m_20035_(new BlockPos(x, 64, z), 0.0F, 0.0F);
        level().m_7967_(entity);
        return entity;
    }

    List<RedWatcher> watchers() {
        return level().m_6443_(RedWatcher.class, new AABB(-99, 0, -99, 99, 99, 99), watcher -> true);
    }
}
