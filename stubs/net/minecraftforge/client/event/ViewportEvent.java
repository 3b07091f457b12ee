// Game stand-in.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;

public class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) { this.red = red; this.green = green; this.blue = blue; }
        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float value) { red = value; }
        public void setGreen(float value) { green = value; }
        public void setBlue(float value) { blue = value; }
    }

    /** The values set here apply only when the event is cancelled. */
    public static class RenderFog extends ViewportEvent {
        public float near, far;
        public FogShape shape = FogShape.CYLINDER;

        public RenderFog(float near, float far) { this.near = near; this.far = far; }
        public void setNearPlaneDistance(float value) { near = value; }
        public void setFarPlaneDistance(float value) { far = value; }
        public void setFogShape(FogShape value) { shape = value; }
    }
}
