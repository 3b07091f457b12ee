// Game stand-in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();
    public final ServerLevel level = new ServerLevel(this);

    public PlayerList m_6846_() { return players; }

    public void tick() {
        level.gameTime++;
        // Day time advances every tick here, with no game rule that can halt it.
        level.dayTime++;
        level.tick();
    }
}
