// Game stand-in.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    /**
     * Any event can be cancelled here; Forge throws when the event is not cancelable.
     */
    public void setCanceled(boolean value) { canceled = value; }
    public boolean isCanceled() { return canceled; }
}
