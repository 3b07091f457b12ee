// Game stand-in.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int cooldown;

    public MeleeAttackGoal(Mob mob, double speed, boolean followUnseen) { this.mob = mob; this.speed = speed; }

    @Override
    public void tick() {
        cooldown--;
        if (mob.target == null || !mob.target.m_6084_()) return;
        mob.m_21573_().m_26519_(mob.target.x, mob.target.y, mob.target.z, speed);
        // A fixed reach of 4 in squared distance, where the game scales reach with the mob's
        // width.
        if (cooldown <= 0 && mob.m_20280_(mob.target) <= 4.0) {
            cooldown = 20;
            mob.target.hurt(new DamageSource(mob, mob), (float) mob.attributes.getValue(Attributes.f_22281_));
        }
    }
}
