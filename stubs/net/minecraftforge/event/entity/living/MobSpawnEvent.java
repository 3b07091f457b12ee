// Game stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;

public class MobSpawnEvent extends LivingEvent {
    public MobSpawnEvent(Mob mob) { super(mob); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob) { super(mob); }
        public void setSpawnCancelled(boolean value) { spawnCancelled = value; }
        public boolean isSpawnCancelled() { return spawnCancelled; }
    }
}
