// Game stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    /** Turns the camera's axes (looking along -z) into the world's. */
    public Quaternionf camera = new Quaternionf();

    public Quaternionf m_253208_() { return camera; }
}
