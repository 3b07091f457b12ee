// Game stand-in.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;

public class ClientChatReceivedEvent extends net.minecraftforge.eventbus.api.Event {
    private final Component message;

    public ClientChatReceivedEvent(Component message) { this.message = message; }
    /**
     * No setter for the message is given here, unlike Forge, whose event lets listeners replace
     * it.
     */
    public Component getMessage() { return message; }

    public static class System extends ClientChatReceivedEvent {
        public System(Component message) { super(message); }
    }
}
