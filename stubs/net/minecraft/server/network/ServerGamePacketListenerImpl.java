// Game stand-in.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    /**
     * Ends the local session directly, where the game sends a disconnect packet.
     */
    public void m_9942_(Component reason) { Minecraft.m_91087_().leave("disconnected: " + reason.getString()); }
}
