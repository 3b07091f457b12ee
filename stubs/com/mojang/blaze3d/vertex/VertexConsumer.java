// Game stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class VertexConsumer {
    /** Each finished vertex: x, y, z from the camera in the world's axes, then u, v. */
    public final List<float[]> vertices = new ArrayList<>();
    private final float[] next = new float[5];

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(new Vector3f(x, y, z));
        next[0] = position.x; next[1] = position.y; next[2] = position.z;
        return this;
    }

    /**
     * Colour, overlay, light and normal are discarded here, whereas the game's consumers write
     * them out.
     */
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer m_7421_(float u, float v) { next[3] = u; next[4] = v; return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    public void m_5752_() { vertices.add(next.clone()); }
}
