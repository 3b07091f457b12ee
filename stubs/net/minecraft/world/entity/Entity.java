// Game stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    public final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public RandomSource random;
    public final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yRot;
    public int f_19797_;
    public boolean removed, silent, invulnerable, customNameVisible;
    public Component customName;
    public Pose pose = Pose.STANDING;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, where the game gives each entity its own freshly created
        // source.
        this.random = new RandomSource(level.f_46441_.m_188503_(Integer.MAX_VALUE));
        m_8097_();
    }

    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public double m_20280_(Entity other) { return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z); }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { x = pos.m_123341_() + 0.5; y = pos.m_123342_(); z = pos.m_123343_() + 0.5; this.yRot = yRot; }
    public float m_146908_() { return yRot; }
    public Direction m_6350_() { return Direction.fromYRot(yRot); }
    public void m_146870_() { removed = true; }
    public boolean m_6084_() { return !removed; }
    public void m_6593_(Component name) { customName = name; }
    public Component m_7770_() { return customName; }
    public boolean m_8077_() { return customName != null; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public void m_20225_(boolean value) { silent = value; }
    public void m_20331_(boolean value) { invulnerable = value; }
    public void m_20124_(Pose value) { pose = value; }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public RandomSource m_217043_() { return random; }
    public void m_8119_() { f_19797_++; }
    /**
     * This and the two save hooks below have empty bodies, where the game's Entity declares all
     * three abstract.
     */
    protected void m_8097_() {}
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}
    public boolean m_6673_(DamageSource source) { return invulnerable; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always uses the players source and the local client, where the game plays at the
        // entity's place under the entity's own sound source.
        if (!silent) Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, SoundSource.PLAYERS, volume, pitch));
    }
}
