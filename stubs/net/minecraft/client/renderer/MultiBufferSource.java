// Game stand-in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import org.joml.*;

public class MultiBufferSource {
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    /**
     * Keeps every vertex in one list per render type until draw, where the game's buffer source is
     * an interface whose buffers go to the GPU.
     */
    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, key -> new VertexConsumer()); }

    /** Stretches each quad's texture over the quad's bounds on screen, seen from the camera with a 70° field of view. */
    public void draw(Graphics2D graphics, Quaternionf camera, int width, int height) {
        double focal = height / 2.0 / java.lang.Math.tan(java.lang.Math.toRadians(35));
        Quaternionf view = new Quaternionf(camera).conjugate();
        buffers.forEach((type, consumer) -> {
            BufferedImage texture = GuiGraphics.texture(type.texture());
            for (int quad = 0; quad + 3 < consumer.vertices.size(); quad += 4) {
                double[] min = {1e9, 1e9, 1, 1, 0}, max = {-1e9, -1e9, 0, 0, -1e9};
                for (float[] vertex : consumer.vertices.subList(quad, quad + 4)) {
                    Vector3f p = view.transform(new Vector3f(vertex[0], vertex[1], vertex[2]));
                    double[] at = {width / 2.0 - focal * p.x / p.z, height / 2.0 + focal * p.y / p.z, vertex[3], vertex[4], p.z};
                    for (int i = 0; i < 5; i++) { min[i] = java.lang.Math.min(min[i], at[i]); max[i] = java.lang.Math.max(max[i], at[i]); }
                }
                // Only a quad wholly in front of the camera, which looks along -z
                if (max[4] < -0.1) graphics.drawImage(texture, (int) min[0], (int) min[1], (int) max[0], (int) max[1], (int) (min[2] * texture.getWidth()), (int) (min[3] * texture.getHeight()), (int) (max[2] * texture.getWidth()), (int) (max[3] * texture.getHeight()), null);
            }
        });
    }
}
