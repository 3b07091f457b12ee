// Game stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    public Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean m_5833_() { return false; }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Returns whether the hurt call succeeded and deals 1 plus the sword's damage, ignoring
     * attributes, cooldown and criticals; the game's player attack returns nothing.
     */
    public boolean attack(LivingEntity target) {
        return target.hurt(new DamageSource(this, this), 1.0F + (mainHand.item() instanceof SwordItem sword ? sword.attackDamage : 0.0F));
    }
}
