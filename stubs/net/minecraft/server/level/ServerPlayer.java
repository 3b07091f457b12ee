// Game stand-in.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) { super(level); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    /**
     * Hands messages straight to the one local client, where the game sends a packet over this
     * player's connection.
     */
    public void m_213846_(Component message) { Minecraft.m_91087_().receiveSystem(message); }
    public void m_5661_(Component message, boolean actionBar) { Minecraft.m_91087_().show((actionBar ? "action bar: " : "chat: ") + message); }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch)); }

    public void openChest(BlockPos pos) { MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, new ChestMenu(m_9236_().m_7702_(pos)))); }
}
