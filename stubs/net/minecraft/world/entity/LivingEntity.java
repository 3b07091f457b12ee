// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    public final AttributeSupplier attributes;
    public float health;
    public ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = type.attributes != null ? type.attributes : new AttributeSupplier.Builder().m_22265_();
        health = (float) attributes.getValue(Attributes.f_22276_);
    }

    /**
     * Stores any value, where the game clamps health between zero and the maximum.
     */
    public void m_21153_(float value) { health = value; }
    public ItemStack m_21205_() { return mainHand; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    public boolean hurt(DamageSource source, float amount) {
        if (m_6673_(source) || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this, source))) return false;
        health -= amount;
        // Removes the entity at once, where the game plays a death animation first.
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) && !(this instanceof Player)) m_146870_();
        return true;
    }
}
