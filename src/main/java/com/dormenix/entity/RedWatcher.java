/*
 * A hostile mob that is bound to one player by UUID and has two modes. In hiding mode, the
 * server-side loop waits until a player comes within 5 blocks or a game-time deadline passes. It
 * then plays a scream to a nearby player and calls m_146870_. In normal mode, it only targets the
 * assigned player and refreshes that target once every 20 ticks. The hiding flag lives in a field
 * that the server logic reads and in a synced data entry that isHiding reads, and every setter
 * keeps the two equal.
 */
package com.dormenix.entity;

import com.dormenix.DormeNixMod;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class RedWatcher extends Monster {
    /**
     * Registered with a default of false in m_8097_; setHiding and m_7378_ write it together with
     * the hiding field.
     */
    private static final EntityDataAccessor<Boolean> DATA_HIDING = SynchedEntityData.m_135353_(RedWatcher.class, EntityDataSerializers.f_135035_);
    /**
     * Kept as a UUID so it can be saved under DormeNixTarget and matched against any player's id.
     */
    private UUID targetId;
    private boolean hiding;
    private long hideUntil;

    public RedWatcher(EntityType<? extends RedWatcher> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.m_20340_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and overrides five attribute values.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 180.0)
            .m_22268_(Attributes.f_22279_, 0.39)
            .m_22268_(Attributes.f_22281_, 8.0)
            .m_22268_(Attributes.f_22277_, 96.0)
            .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HIDING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.22, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Only the assigned player is ever targeted
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 5, false, false, p -> this.targetId != null && this.targetId.equals(p.m_20148_())));
    }

    /**
     * Sets the id, which the target selector's predicate checks, and also calls m_6710_ so the
     * target applies right away instead of waiting for the goal.
     */
    public void assignTarget(ServerPlayer player) {
        this.targetId = player.m_20148_();
        this.m_6710_(player);
    }

    /**
     * The field drives the server-side loop and the synced entry drives isHiding; m_21557_ also
     * receives the same value.
     */
    public void setHiding(boolean value) {
        this.hiding = value;
        this.f_19804_.m_135381_(DATA_HIDING, value);
        this.m_21557_(value);
    }

    public boolean isHiding() {
        return this.f_19804_.m_135370_(DATA_HIDING);
    }

    public void setHideUntil(long value) {
        this.hideUntil = value;
    }

    public boolean isAssignedTo(ServerPlayer player) {
        return this.targetId != null && this.targetId.equals(player.m_20148_());
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns true for every damage source, whatever its kind.
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_() instanceof ServerLevel level && this.hiding) {
            // Vanish with a scream when approached or when the hiding time runs out
            Player near = level.m_45930_(this, 5.0);
            // 25.0 is 5.0 squared, matching the search radius when compared to m_20280_.
            boolean approached = near != null && this.m_20280_(near) <= 25.0;
            // With hideUntil 1200, game time 1199 is not yet expired and 1200 is.
            boolean expired = this.hideUntil > 0L && level.m_46467_() >= this.hideUntil;
            if (approached || expired) {
                // On expiry without an approach, a 32-block search picks the listener; if no
                // ServerPlayer is found, no sound plays but the entity is still removed.
                Player soundTarget = approached ? near : level.m_45930_(this, 32.0);
                if (soundTarget instanceof ServerPlayer nearestForSound) {
                    nearestForSound.m_6330_(DormeNixMod.SCREAM.get(), SoundSource.HOSTILE, 0.8F, 0.85F);
                }
                this.m_146870_();
            }
            // While hiding, the target refresh below is skipped entirely.
            return;
        }
        if (this.m_9236_() instanceof ServerLevel level && this.targetId != null) {
            // Runs only when f_19797_ is a multiple of 20, such as 0, 20 or 40.
            if (this.f_19797_ % 20 == 0) {
                ServerPlayer player = level.m_7654_().m_6846_().m_11259_(this.targetId);
                if (player == null || !player.m_6084_()) {
                    this.m_146870_();
                } else {
                    this.m_6710_(player);
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.targetId != null) tag.m_128362_("DormeNixTarget", this.targetId);
        tag.m_128379_("ApologyHiding", this.hiding);
        tag.m_128356_("ApologyHideUntil", this.hideUntil);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key leaves the entity with no assigned player.
        this.targetId = tag.m_128403_("DormeNixTarget") ? tag.m_128342_("DormeNixTarget") : null;
        this.hiding = tag.m_128471_("ApologyHiding");
        this.f_19804_.m_135381_(DATA_HIDING, this.hiding);
        this.hideUntil = tag.m_128454_("ApologyHideUntil");
        // Only true is applied here; false keeps the state set in the constructor.
        if (this.hiding) this.m_21557_(true);
    }
}
