/*
 * Drives client-side story effects keyed to the in-game day that storyDay computes: outside a
 * world it swaps in a custom title screen and stops music. On day two it mutes the fog, briefly
 * shows an image and flashes red. From day three it brings heavy red fog, a red band and a looping
 * ambient sound. System chat messages act as control lines that either set the static victimCount,
 * which deepens the day-three fog, or start the ending. clientTick then steps endingStage through
 * timed sounds while guiFlash covers the screen with the meetup image. Animals carrying one
 * particular custom name also get a textured face quad drawn on them.
 */
package com.dormenix.client;

import com.dormenix.DormeNixMod;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = DormeNixMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientHorrorEvents {
    /**
     * Clamped to 0..5 by receiveControlMessage; it scales the day-three fog colour and distance.
     */
    private static int victimCount;
    /**
     * 0 is idle, 1 to 3 are timed ending steps advanced in clientTick, and 4 is finished; guiFlash
     * covers the screen only during 1 to 3.
     */
    private static int endingStage;
    private static long endingTicks;
    /**
     * Game time of the next day-two image flash; 0 means it is not yet scheduled.
     */
    private static long nextGuilty;
    /**
     * guiFlash draws the image while game time is below this, at horizontal position guiltyX.
     */
    private static long guiltyUntil;
    private static int guiltyX;
    /**
     * Starts the day-three ambient sound once per world session; it is cleared whenever no world
     * is loaded.
     */
    private static boolean ambientStarted;
    private static final ResourceLocation GUILTY = ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "textures/gui/the_guilty.png");
    private static final ResourceLocation MEETUP = ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "textures/gui/the_meetup.png");
    private static final ResourceLocation ANIMAL_FACE = ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "textures/gui/animal_face.png");

    private ClientHorrorEvents() {}

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each timer below advances once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        // The instanceof check stops HorrorTitleScreen from being replaced by a fresh copy on
        // every tick.
        if (minecraft.f_91073_ == null && minecraft.f_91080_ instanceof TitleScreen && !(minecraft.f_91080_ instanceof HorrorTitleScreen)) {
            ambientStarted = false;
            minecraft.m_91152_(new HorrorTitleScreen());
        }
        if (minecraft.f_91073_ == null) {
            // With no world the ambient track is stopped on every tick and the flag cleared, so it
            // can start again in the next world.
            minecraft.m_91106_().m_120386_(ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "ambient"), SoundSource.MUSIC);
            ambientStarted = false;
            return;
        }
        long time = minecraft.f_91073_.m_46467_();
        int day = storyDay();

        if (day >= 3 && !ambientStarted) {
            minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119745_(DormeNixMod.AMBIENT.get()));
            ambientStarted = true;
        }
        // The first schedule lands 700 to 1699 ticks after the current game time.
        if (nextGuilty == 0L) nextGuilty = time + 700 + minecraft.f_91073_.f_46441_.m_188503_(1000);
        if (day == 2 && time >= nextGuilty) {
            // Shows the image for 20 ticks, either 12 px from the left or 108 px from the right
            // (96 px image plus a 12 px margin, so width 427 gives x 319). It then schedules the
            // next flash 900 to 2199 ticks later, and the sound's pitch ranges from 0.9 to 1.1.
            guiltyUntil = time + 20;
            int guiWidth = minecraft.m_91268_().m_85445_();
            guiltyX = minecraft.f_91073_.f_46441_.m_188499_() ? 12 : Math.max(12, guiWidth - 108);
            nextGuilty = time + 900 + minecraft.f_91073_.f_46441_.m_188503_(1300);
            minecraft.f_91074_.m_5496_(DormeNixMod.DISTORTION.get(), 0.65F, 0.9F + minecraft.f_91073_.f_46441_.m_188501_() * 0.2F);
        }

        // Ending timeline: after 60 ticks C_VOICE plays, after 148 more SCREAM plays, and after 76
        // more stage 4 stops the sequence, 284 ticks in all. endingTicks is reset at each step, so
        // each threshold counts from the previous sound.
        if (endingStage > 0 && endingStage < 4) {
            endingTicks++;
            if (endingStage == 1 && endingTicks >= 60) {
                minecraft.f_91074_.m_5496_(DormeNixMod.C_VOICE.get(), 1.0F, 1.0F);
                endingStage = 2;
                endingTicks = 0;
            } else if (endingStage == 2 && endingTicks >= 148) {
                minecraft.f_91074_.m_5496_(DormeNixMod.SCREAM.get(), 1.0F, 1.0F);
                endingStage = 3;
                endingTicks = 0;
            } else if (endingStage == 3 && endingTicks >= 76) {
                endingStage = 4;
            }
        }
    }

    /**
     * Day number from the day-time counter: 0 to 23999 is day 1, and 30000 gives 30000 / 24000 + 1
     * = 2. It returns 0 when no world is loaded.
     */
    private static int storyDay() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ == null ? 0 : (int) (mc.f_91073_.m_46468_() / 24000L) + 1;
    }

    /**
     * System chat lines double as control messages; each matched one is cancelled so the player
     * never sees it.
     */
    @SubscribeEvent
    public static void receiveControlMessage(ClientChatReceivedEvent.System event) {
        String text = event.getMessage().getString();
        String prefix = "dormenix-victims:";
        if (text.equals("dormenix-stop-ambient")) {
            Minecraft.m_91087_().m_91106_().m_120386_(ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "ambient"), SoundSource.MUSIC);
            event.setCanceled(true);
            return;
        }
        if (text.equals("apology-meetup")) {
            endingStage = 1;
            endingTicks = 0L;
            event.setCanceled(true);
            return;
        }
        if (!text.startsWith(prefix)) return;
        try {
            // Values are clamped to 0..5, so "dormenix-victims:7" gives 5 and "-3" gives 0. A
            // non-numeric suffix throws, which leaves victimCount unchanged and the message
            // visible.
            victimCount = Math.max(0, Math.min(5, Integer.parseInt(text.substring(prefix.length()))));
            event.setCanceled(true);
        } catch (NumberFormatException ignored) {}
    }

    @SubscribeEvent
    public static void fogColor(ViewportEvent.ComputeFogColor event) {
        int day = storyDay();
        if (day == 2) {
            // Day two only mutes the colour slightly, with blue kept a little more than red and
            // green.
            event.setRed(event.getRed() * 0.88F);
            event.setGreen(event.getGreen() * 0.88F);
            event.setBlue(event.getBlue() * 0.91F);
        } else if (day >= 3) {
            // More victims lift red and cut green and blue harder. At 5 victims intensity is 1.6,
            // so red becomes min(1, r * 0.65 + 0.352), green keeps 0.225 of its value and blue
            // 0.255.
            float intensity = 1.0F + victimCount * 0.12F;
            event.setRed(Math.min(1.0F, event.getRed() * 0.65F + 0.22F * intensity));
            event.setGreen(event.getGreen() * Math.max(0.12F, 0.35F - victimCount * 0.025F));
            event.setBlue(event.getBlue() * Math.max(0.12F, 0.38F - victimCount * 0.025F));
        }
    }

    @SubscribeEvent
    public static void fogDistance(ViewportEvent.RenderFog event) {
        int day = storyDay();
        if (day == 2 || day >= 3) {
            event.setNearPlaneDistance(1.0F);
            // Day-three fog ends at 26 blocks with no victims and comes 2 blocks closer per
            // victim, reaching 16 at five; day two uses 72.
            event.setFarPlaneDistance(day >= 3 ? Math.max(12.0F, 26.0F - victimCount * 2.0F) : 72.0F);
            event.setFogShape(FogShape.SPHERE);
            // Cancelling the event is what makes the renderer apply these fog values.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void guiFlash(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // During ending stages 1 to 3 the HUD is hidden behind black and the meetup image, scaled
        // to fit the shorter side. For example, 427x240 gives scale 0.9375 and a 240 px image at x
        // 93, y 0. The return skips every other overlay.
        if (endingStage > 0 && endingStage < 4) {
            int w = mc.m_91268_().m_85445_();
            int h = mc.m_91268_().m_85446_();
            event.getGuiGraphics().m_280509_(0, 0, w, h, 0xFF000000);
            float scale = Math.min(w / 256.0F, h / 256.0F);
            int imageSize = Math.round(256 * scale);
            event.getGuiGraphics().m_280411_(MEETUP, (w - imageSize) / 2, (h - imageSize) / 2, imageSize, imageSize, 0, 0, 256, 256, 256, 256);
            return;
        }

        // Dark red band over the top third of the screen from day three on.
        if (storyDay() >= 3 && mc.f_91080_ == null) {
            int guiHeight = mc.m_91268_().m_85446_();
            // Alpha 0x20 keeps the band faint, and it is skipped while any screen is open.
            event.getGuiGraphics().m_280509_(0, 0, mc.m_91268_().m_85445_(), guiHeight / 3, 0x20B00000);
        }
        // Draws the 96 px image vertically centred until the game time reaches the guiltyUntil
        // value set in clientTick.
        if (storyDay() == 2 && mc.f_91073_.m_46467_() < guiltyUntil) {
            int y = mc.m_91268_().m_85446_() / 2 - 48;
            event.getGuiGraphics().m_280163_(GUILTY, guiltyX, y, 0, 0, 96, 96, 256, 256);
        }
        if (storyDay() != 2) return;
        // The red flash repeats every 1200 day-time ticks. Of t = 26 to 29, only 28 and 29 pass
        // the even t / 2 test, giving alpha 120 and then 145 over a dark red fill, with the word
        // drawn above the middle.
        long t = mc.f_91073_.m_46468_() % 1200L;
        if (t > 25 && t < 30 && (t / 2 % 2 == 0)) {
            int alpha = 120 + (int) ((t % 4) * 25);
            event.getGuiGraphics().m_280509_(0, 0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), Math.min(alpha, 220) << 24 | 0x580000);
            event.getGuiGraphics().m_280137_(mc.f_91062_, "SORRY", mc.m_91268_().m_85445_() / 2, mc.m_91268_().m_85446_() / 2 - 30, 0xFFFF1717);
        }
    }

    @SubscribeEvent
    public static void renderWeirdAnimalFace(RenderLivingEvent.Post<?, ?> event) {
        // Only animals whose custom name is exactly this string get the face.
        if (!(event.getEntity() instanceof Animal animal)) return;
        if (animal.m_7770_() == null || !"apology-weird-animal".equals(animal.m_7770_().getString())) return;
        Minecraft mc = Minecraft.m_91087_();
        PoseStack stack = event.getPoseStack();
        stack.m_85836_();
        // The quad base sits at 72% of the animal's height and is rotated with the render
        // dispatcher's orientation so it turns with the view. Its size is 0.78 of the animal's
        // width clamped to 0.24..0.58, so width 0.9 gives 0.702 and is clamped to 0.58.
        stack.m_85837_(0.0D, animal.m_20206_() * 0.72D, 0.0D);
        stack.m_252781_(mc.m_91290_().m_253208_());
        float size = Math.max(0.24F, Math.min(0.58F, animal.m_20205_() * 0.78F));
        stack.m_85841_(size, size, 1.0F);
        PoseStack.Pose pose = stack.m_85850_();
        VertexConsumer out = event.getMultiBufferSource().m_6299_(RenderType.m_110473_(ANIMAL_FACE));
        // Corners span x -0.5..0.5 and y 0..1, and v is 1 at the bottom so the texture stands
        // upright.
        faceVertex(out, pose.m_252922_(), pose.m_252943_(), event.getPackedLight(), -0.5F, 0.0F, 0.0F, 1.0F);
        faceVertex(out, pose.m_252922_(), pose.m_252943_(), event.getPackedLight(), 0.5F, 0.0F, 1.0F, 1.0F);
        faceVertex(out, pose.m_252922_(), pose.m_252943_(), event.getPackedLight(), 0.5F, 1.0F, 1.0F, 0.0F);
        faceVertex(out, pose.m_252922_(), pose.m_252943_(), event.getPackedLight(), -0.5F, 1.0F, 0.0F, 0.0F);
        // The pop matches the push, so later renders see the event's pose unchanged.
        stack.m_85849_();
    }

    /**
     * Writes one vertex as position, opaque white colour, texture UV, no overlay, packed light and
     * a +Z normal, then ends it.
     */
    private static void faceVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normal, int light, float x, float y, float u, float v) {
        out.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
    }
}
