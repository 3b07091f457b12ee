// Game stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.joml.Quaternionf;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public ServerPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(480, 270);
    private final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
    public MinecraftServer server;
    /** What the player saw and heard, printed while print is set. */
    public final List<String> seen = new ArrayList<>();
    public boolean print;
    public MultiBufferSource buffers;
    public ViewportEvent.ComputeFogColor fogColor;
    public ViewportEvent.RenderFog fog;

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }
    public EntityRenderDispatcher m_91290_() { return dispatcher; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    public void show(String line) {
        seen.add(line);
        if (print) System.out.println((f_91073_ == null ? "" : "[" + f_91073_.gameTime + "] ") + line);
    }

    public void receiveSystem(Component message) {
        if (!MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(message))) show("chat: " + message);
    }

    public void openWorld() {
        server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.level);
        player.m_20035_(new BlockPos(0, Level.GROUND, 0), 0.0F, 0.0F);
        join(player);
    }

    public void join(ServerPlayer player) {
        f_91073_ = player.m_9236_();
        f_91074_ = player;
        m_91152_(null);
        server.m_6846_().login(player);
    }

    public void leave(String line) {
        show(line);
        server.m_6846_().logout(f_91074_);
        f_91073_ = null;
        f_91074_ = null;
        m_91152_(new TitleScreen());
    }

    public void tick() {
        if (f_91073_ != null) server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings("unchecked")
    public BufferedImage render() {
        int width = window.m_85445_(), height = window.m_85446_();
        BufferedImage image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.scale(2, 2);
        GuiGraphics gui = new GuiGraphics(graphics);
        if (f_91073_ != null) {
            // The fog colour starts at a fixed 0.62, 0.75, 1.0 and the fog at 0 to 192 blocks; the
            // game derives both from biome, weather, time and render distance.
            MinecraftForge.EVENT_BUS.post(fogColor = new ViewportEvent.ComputeFogColor(0.62F, 0.75F, 1.0F));
            float far = MinecraftForge.EVENT_BUS.post(fog = new ViewportEvent.RenderFog(0.0F, 192.0F)) ? fog.far : 192.0F;
            Color sky = new Color(fogColor.getRed(), fogColor.getGreen(), fogColor.getBlue());
            graphics.setColor(sky);
            graphics.fillRect(0, 0, width, height / 2);
            graphics.setColor(sky.darker().darker());
            graphics.fillRect(0, height / 2, width, height);
            // The camera turns only by the player's yaw here; the game's camera also pitches with
            // the view.
            dispatcher.camera = new Quaternionf().rotationY((float) (Math.PI - Math.toRadians(f_91074_.yRot)));
            buffers = new MultiBufferSource();
            for (Entity entity : f_91073_.entities) {
                // Entities beyond the fog's far distance are skipped here; the game culls by
                // render distance and frustum instead.
                if (entity == f_91074_ || entity.m_20280_(f_91074_) > far * far) continue;
                PoseStack stack = new PoseStack();
                stack.m_85837_(entity.x - f_91074_.x, entity.y - f_91074_.y - 1.62, entity.z - f_91074_.z);
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) dispatcher.renderers.get(entity.type);
                if (renderer != null) renderer.m_7392_(entity, entity.yRot, 0.0F, stack, buffers, 0xF000F0);
                // RenderLivingEvent.Post is posted for every living entity in range, renderer or
                // not; Forge posts it from inside the living entity renderer.
                if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, stack, buffers, 0xF000F0));
            }
            buffers.draw(graphics, dispatcher.camera, width, height);
            if (f_91080_ == null) MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
        }
        if (f_91080_ != null) f_91080_.m_88315_(gui, 0, 0, 0.0F);
        return image;
    }
}
