// Game stand-in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private final int interval;
    private final Predicate<LivingEntity> predicate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> predicate) {
        this.mob = mob; this.type = type; this.interval = interval; this.predicate = predicate;
    }

    @Override
    public void tick() {
        // Runs on exact multiples of the interval, where the game picks ticks at random at that
        // rate.
        if (mob.f_19797_ % interval != 0) return;
        mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(mob.attributes.getValue(Attributes.f_22277_)), e -> e.m_6084_() && predicate.test(e))
            .stream().min(Comparator.comparingDouble(mob::m_20280_)).ifPresent(mob::m_6710_);
    }
}
