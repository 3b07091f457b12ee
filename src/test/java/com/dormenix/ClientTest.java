/*
 * Exercises the mod's client side in the running game: registrations, the replaced title screen,
 * hidden chat commands, ambient music, overlays, fog and sprites. Each test opens a fresh world at
 * a chosen day time through GameTest, drives it with tick(), send() and render(), then checks the
 * frame, the fog events render() leaves on mc, and the seen lines.
 */
package com.dormenix;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dormenix.client.*;
import com.dormenix.entity.RedWatcher;
import com.mojang.blaze3d.shaders.FogShape;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.*;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    static final String SCREAM = "sound: apology:scream (volume 1.00, pitch 1.000)";

    /**
     * render() paints at twice the window size under a 2× scale, so logical pixel (x, y) is
     * sampled at (2x, 2y); the mask drops alpha so results match 0xRRGGBB literals.
     */
    static int at(BufferedImage frame, int x, int y) {
        return frame.getRGB(x * 2, y * 2) & 0xFFFFFF;
    }

    static Set<Integer> colours(BufferedImage frame) {
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < frame.getWidth(); x++) for (int y = 0; y < frame.getHeight(); y++) colours.add(frame.getRGB(x, y) & 0xFFFFFF);
        return colours;
    }

    void send(String message) {
        player.m_213846_(Component.m_237113_(message));
    }

    /**
     * One entry means the music started once; starting it again would add further entries to the
     * playing list.
     */
    long ambientPlaying() {
        return mc.m_91106_().playing.stream().filter(sound -> sound.sound().location().toString().equals("apology:ambient")).count();
    }

    @Test
    void forgeLoadsTheItemSoundsWatcherAndHandlers() {
        assertTrue(DormeNixMod.MACHETE.get() instanceof SwordItem sword && sword.tier == Tiers.IRON && sword.maxDamage == 380);
        assertEquals("[apology:ambient, apology:scream, apology:distortion, apology:run_sequence, apology:c_voice]", ForgeRegistries.SOUND_EVENTS.entries().keySet().toString());
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("apology", "red_watcher"));
        assertSame(DormeNixMod.RED_WATCHER.get(), type);
        assertEquals(List.of(MobCategory.MONSTER, 0.72F, 2.25F), List.of(type.category, type.width, type.height));
        assertEquals(List.of(180.0, 0.39, 8.0, 96.0, 1.0), Stream.of(f_22276_, f_22279_, f_22281_, f_22277_, f_22278_).map(type.attributes::getValue).toList());
        assertInstanceOf(DormeNixClient.RedWatcherRenderer.class, mc.m_91290_().renderers.get(type));
        world(0);
        assertTrue(data().m_128454_("ApologyJoinStartedAt") > 0L);
    }

    /**
     * The 240-wide button at x 120 is centred in the 480-wide window; escape must keep the screen,
     * and the mod must swap the screen in again after a world visit.
     */
    @Test
    void theTitleScreenIsReplacedAndOpensWorldSelection() {
        title();
        Screen title = mc.f_91080_;
        assertInstanceOf(HorrorTitleScreen.class, title);
        BufferedImage frame = mc.render();
        assertTrue(at(frame, 0, 0) == 0 && colours(frame).containsAll(List.of(0x9B0714, 0x260000, 0x741016)));
        Button button = title.renderables.get(0);
        assertEquals(List.of("torture", 120, 240), List.of(button.message.getString(), button.x, button.width));
        title.keyEscape();
        assertSame(title, mc.f_91080_);
        title.click(button.x, button.y);
        assertSame(title, ((SelectWorldScreen) mc.f_91080_).parent);
        mc.m_91152_(title);
        world(0);
        title();
        assertInstanceOf(HorrorTitleScreen.class, mc.f_91080_);
    }

    @Test
    void controlMessagesAreHiddenAndActedOnAndOthersPass() {
        world(48000);
        tick(1);
        send("dormenix-victims:9");
        mc.render();
        assertEquals(16.0F, mc.fog.far);
        send("dormenix-victims:-3");
        mc.render();
        // 9 gives 16 and -3 gives 26; with 22 for two victims below and 20 for three in StoryTest,
        // these match 26 minus 2 per victim held within 16 to 26.
        assertEquals(26.0F, mc.fog.far);
        send("dormenix-victims:x");
        send("hello");
        send("dormenix-stop-ambient");
        // A malformed count and plain text reach chat, while the stop command shows only its
        // stopped line.
        assertEquals(List.of("chat: dormenix-victims:x", "chat: hello", "stopped: apology:ambient"), mc.seen.subList(mc.seen.size() - 3, mc.seen.size()));
        assertEquals(0, ambientPlaying());
    }

    /**
     * Day time 24000 must not start the music; after the jump to 48000 it plays once, stops on
     * leaving and starts again in the next world.
     */
    @Test
    void theAmbientMusicStartsOnceFromDayThreeAndAgainInTheNextWorld() {
        world(24000);
        tick(1);
        assertEquals(0, ambientPlaying());
        mc.f_91073_.dayTime = 48000;
        tick(3);
        assertEquals(1, ambientPlaying());
        mc.leave("logged out");
        mc.tick();
        assertEquals(0, ambientPlaying());
        world(48000);
        tick(1);
        assertEquals(1, ambientPlaying());
    }

    @Test
    void onDayTwoTheGuiltyImageAndTheSorryFlashShowAndOnDayThreeARedBand() {
        world(24000);
        while (!sawAny("apology:distortion")) tick(1);
        assertTrue(mc.f_91073_.gameTime >= 701 && mc.f_91073_.gameTime <= 1700);
        BufferedImage shown = mc.render();
        // Walks row 135, the middle of the 270-high window, to the image's left edge, which must
        // be x 12 or 372; white at x + 95 means the image is at least 96 wide.
        int left = 0;
        while (at(shown, left, 135) != 0xFFFFFF) left++;
        assertTrue((left == 12 || left == 372) && at(shown, left + 95, 135) == 0xFFFFFF);
        tick(20);
        assertFalse(colours(mc.render()).contains(0xFFFFFF));
        mc.f_91073_.dayTime = 24030;
        int plain = at(mc.render(), 5, 5);
        // Day times 24028 and 24029 must show the red flash, unlike the plain 24030 frame sampled
        // above.
        for (long time : new long[] {24028, 24029}) {
            mc.f_91073_.dayTime = time;
            BufferedImage flash = mc.render();
            assertTrue(at(flash, 5, 5) != plain && colours(flash).contains(0xFF1717));
        }
        mc.f_91073_.dayTime = 48000;
        BufferedImage band = mc.render();
        assertNotEquals(at(band, 5, 5), at(band, 5, 100));
    }

    @Test
    void theFogThickensOnDayTwoAndTurnsRedWithTheVictimsFromDayThree() {
        world(0);
        mc.render();
        assertFalse(mc.fog.isCanceled());
        mc.f_91073_.dayTime = 24000;
        mc.render();
        // From the default colour 0.62, 0.75, 1.0, day time 24000 expects red and green scaled by
        // 0.88, blue set to 0.91, and fog from 1 to 72.
        assertArrayEquals(new float[] {0.62F * 0.88F, 0.75F * 0.88F, 0.91F, 1.0F, 72.0F}, new float[] {mc.fogColor.getRed(), mc.fogColor.getGreen(), mc.fogColor.getBlue(), mc.fog.near, mc.fog.far});
        assertEquals(FogShape.SPHERE, mc.fog.shape);
        send("dormenix-victims:2");
        mc.f_91073_.dayTime = 48000;
        mc.render();
        // Two victims at 48000: red 0.62 × 0.65 + 0.22 × 1.24 = 0.6758, green 0.75 × 0.30 = 0.225,
        // blue 0.33, far 22.
        assertArrayEquals(new float[] {0.62F * 0.65F + 0.22F * 1.24F, 0.75F * 0.30F, 0.33F, 22.0F}, new float[] {mc.fogColor.getRed(), mc.fogColor.getGreen(), mc.fogColor.getBlue(), mc.fog.far}, 1e-6F);
    }

    @Test
    void theMeetupEndingShowsItsImageThenTheVoiceAndTheScream() {
        world(0);
        send("apology-meetup");
        BufferedImage frame = mc.render();
        assertEquals(List.of(0, 0, 0xFFFFFF, 0xFFFFFF), List.of(at(frame, 0, 0), at(frame, 104, 135), at(frame, 105, 135), at(frame, 374, 269)));
        // Counting from the meetup message, the voice plays on tick 60, the scream on tick 208,
        // and the black backdrop lasts through tick 283.
        tick(59);
        assertFalse(sawAny("c_voice"));
        tick(1);
        assertTrue(saw("sound: apology:c_voice (volume 1.00, pitch 1.000)"));
        tick(147);
        assertFalse(saw(SCREAM));
        tick(1);
        assertTrue(saw(SCREAM));
        tick(75);
        assertEquals(0, at(mc.render(), 0, 0));
        tick(1);
        assertNotEquals(0, at(mc.render(), 0, 0));
    }

    /** The one quad with that texture, facing the camera: its width, height and lowest y from the eye. */
    float[] quad(String texture) {
        // Four vertices under render type m_110473_ for this texture means the last render() drew
        // it as exactly one quad.
        List<float[]> vertices = mc.buffers.buffers.get(RenderType.m_110473_(ResourceLocation.fromNamespaceAndPath("apology", texture))).vertices;
        assertEquals(4, vertices.size());
        // Conjugating the unit camera rotation inverts it, putting the corners in view space with
        // y up and z along the view.
        Quaternionf view = new Quaternionf(mc.m_91290_().camera).conjugate();
        List<Vector3f> corners = vertices.stream().map(v -> view.transform(new Vector3f(v[0], v[1], v[2]))).toList();
        // Equal view depth at every corner means the quad faces the camera.
        for (Vector3f corner : corners) assertEquals(corners.get(0).z, corner.z, 1e-5F);
        // Corner 0 to 1 spans the width and 1 to 2 the height; render() has already made y
        // relative to the eye.
        return new float[] {corners.get(1).x - corners.get(0).x, corners.get(2).y - corners.get(1).y, corners.get(0).y};
    }

    @Test
    void theWatcherIsOneQuadFacingTheCameraAndAWeirdAnimalWearsAFace() {
        world(0);
        RedWatcher watcher = add(DormeNixMod.RED_WATCHER.get(), 3, 6);
        Animal weird = add(EntityType.PIG, -3, 6);
        weird.m_6593_(Component.m_237113_("apology-weird-animal"));
        mc.render();
        assertArrayEquals(new float[] {1.55F, 3.0F, -1.62F}, quad("textures/entity/watcher_sprite.png"), 1e-5F);
        watcher.setHiding(true);
        mc.render();
        assertArrayEquals(new float[] {1.0F, 2.35F, -1.62F}, quad("textures/entity/hide_sprite.png"), 1e-5F);
        // The face is 0.58 square with its bottom 0.9 × 0.72 = 0.648 above the pig, which puts it
        // at -0.972 from the eye.
        assertArrayEquals(new float[] {0.58F, 0.58F, 0.9F * 0.72F - 1.62F}, quad("textures/gui/animal_face.png"), 1e-5F);
    }
}
