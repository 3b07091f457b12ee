// Game stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final TreeMap<Integer, List<Goal>> goals = new TreeMap<>();

    public void m_25352_(int priority, Goal goal) { goals.computeIfAbsent(priority, p -> new ArrayList<>()).add(goal); }
    /**
     * Ticks every goal in priority order, with none of the start checks or flag conflicts the game
     * applies.
     */
    public void tick() { goals.values().forEach(list -> list.forEach(Goal::tick)); }
}
