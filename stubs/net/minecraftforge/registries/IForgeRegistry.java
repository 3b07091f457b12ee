// Game stand-in.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    Map<ResourceLocation, T> entries();

    default T getValue(ResourceLocation key) { return entries().get(key); }

    static <T> IForgeRegistry<T> create() {
        Map<ResourceLocation, T> entries = new LinkedHashMap<>();
        return () -> entries;
    }
}
