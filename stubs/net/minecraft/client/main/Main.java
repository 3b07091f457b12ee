// Game stand-in.
package net.minecraft.client.main;

import java.io.File;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.fml.ModLoader;

/** The launcher: --ticks N (default 72000), --title FILE.png, --frame FILE.png (the last frame). */
public class Main {
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        Minecraft minecraft = start();
        minecraft.print = true;
        if (options.containsKey("--title")) ImageIO.write(minecraft.render(), "png", new File(options.get("--title")));
        enterWorld(minecraft);
        // Runs a fixed count of ticks with no window, where the game's launcher runs its loop
        // until the window closes.
        for (int tick = Integer.parseInt(options.getOrDefault("--ticks", "72000")); tick > 0; tick--) minecraft.tick();
        if (options.containsKey("--frame")) ImageIO.write(minecraft.render(), "png", new File(options.get("--frame")));
    }

    public static Minecraft start() throws Exception {
        ModLoader.load();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new TitleScreen());
        minecraft.tick();
        return minecraft;
    }

    public static void enterWorld(Minecraft minecraft) {
        for (int step = 0; step < 2; step++) {
            Button button = minecraft.f_91080_.renderables.get(0);
            minecraft.f_91080_.click(button.x, button.y);
        }
    }
}
