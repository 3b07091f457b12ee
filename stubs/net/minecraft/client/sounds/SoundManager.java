// Game stand-in.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<SimpleSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) {
        // Sounds stay in this list until stopped, where the game drops them once they finish.
        playing.add(sound);
        Minecraft.m_91087_().show(String.format("sound: %s (volume %.2f, pitch %.3f)", sound.sound().location(), sound.volume(), sound.pitch()));
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        if (playing.removeIf(sound -> sound.sound().location().equals(id) && sound.source() == source)) Minecraft.m_91087_().show("stopped: " + id);
    }
}
