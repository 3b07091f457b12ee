// Game stand-in.
package net.minecraft.core;

public enum Direction {
    /**
     * Only the four horizontal directions, where the game's enum also has up and down.
     */
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final Vec3i normal;

    Direction(int x, int z) { normal = new Vec3i(x, 0, z); }

    public static Direction fromYRot(double yRot) { return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)]; }
    public Direction m_122424_() { return values()[(ordinal() + 2) % 4]; }
    public Vec3i m_122436_() { return normal; }
}
