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

    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, key -> new VertexConsumer()); }

    public void draw(Graphics2D graphics, Quaternionf camera, int width, int height) {
        double focal = height / 2.0 / java.lang.Math.tan(java.lang.Math.toRadians(35));
        Quaternionf view = new Quaternionf(camera).conjugate();
        buffers.forEach((type, consumer) -> {
            BufferedImage texture = GuiGraphics.texture(type.texture());
            for (int quad = 0; quad + 3 < consumer.vertices.size(); quad += 4) {
                double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, 1, 1}, max = {-Double.MAX_VALUE, -Double.MAX_VALUE, 0, 0};
                boolean behind = false;
                for (float[] vertex : consumer.vertices.subList(quad, quad + 4)) {
                    Vector3f p = view.transform(new Vector3f(vertex[0], vertex[1], vertex[2]));
                    double[] screen = {width / 2.0 + focal * p.x / -p.z, height / 2.0 - focal * p.y / -p.z, vertex[3], vertex[4]};
                    behind |= p.z > -0.1F;
                    for (int i = 0; i < 4; i++) { min[i] = java.lang.Math.min(min[i], screen[i]); max[i] = java.lang.Math.max(max[i], screen[i]); }
                }
                if (behind) continue;
                graphics.drawImage(texture, (int) min[0], (int) min[1], (int) max[0], (int) max[1], (int) (min[2] * texture.getWidth()), (int) (min[3] * texture.getHeight()), (int) (max[2] * texture.getWidth()), (int) (max[3] * texture.getHeight()), null);
            }
        });
    }
}
