// Game stand-in.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();

    public ServerPlayer m_11259_(UUID id) { return players.get(id); }

    public void login(ServerPlayer player) {
        players.put(player.m_20148_(), player);
        player.m_9236_().entities.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Posts no logged-out event, unlike Forge, which fires one when a player leaves.
     */
    public void logout(ServerPlayer player) {
        players.remove(player.m_20148_());
        player.m_9236_().entities.remove(player);
    }
}
