// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    public LivingEntity target;
    public boolean noAi;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    /** Nothing despawns in the stand-in. */
    public void m_21530_() {}
    public void m_21557_(boolean value) { noAi = value; }
    public boolean m_21525_() { return noAi; }
    public PathNavigation m_21573_() { return navigation; }
    public void m_6710_(LivingEntity value) { target = value; }
    protected void m_8099_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Goals and navigation run straight from tick here; the game runs them in its server AI
        // step.
        if (noAi || removed) return;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
