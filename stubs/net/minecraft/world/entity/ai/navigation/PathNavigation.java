// Game stand-in.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Movement here is a straight line across x and z toward the target, stepping speed times the
 * mob's attribute value each tick, with no path search, no change to y and no blocks in the way,
 * unlike the game's navigation.
 */
public class PathNavigation {
    private final Mob mob;
    public double targetX, targetY, targetZ, speed;
    public boolean moving;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always returns true and starts moving; the game's navigation can return false when no path
     * to the point is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetX = x; targetY = y; targetZ = z; this.speed = speed; moving = true;
        return true;
    }

    public void tick() {
        if (!moving) return;
        double dx = targetX - mob.x, dz = targetZ - mob.z, distance = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.attributes.getValue(Attributes.f_22279_);
        if (distance <= step) { moving = false; mob.x = targetX; mob.z = targetZ; return; }
        mob.x += dx / distance * step;
        mob.z += dz / distance * step;
    }
}
