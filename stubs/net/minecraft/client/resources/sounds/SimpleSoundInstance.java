// Game stand-in.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;

/**
 * Keeps only sound, source, volume and pitch, with no position or looping.
 */
public record SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch) {
    public static SimpleSoundInstance m_119745_(SoundEvent sound) { return new SimpleSoundInstance(sound, SoundSource.MUSIC, 1.0F, 1.0F); }
}
