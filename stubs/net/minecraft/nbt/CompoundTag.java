// Game stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    private long number(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public int m_128451_(String key) { return (int) number(key); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public long m_128454_(String key) { return number(key); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public boolean m_128471_(String key) { return number(key) != 0L; }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /**
     * Gives null for a missing key, where the game's lookup throws instead.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
}
