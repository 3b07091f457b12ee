/*
 * Checks the mod's story events in the running game: login scheduling, day-driven chat, the ring
 * of signs and the offering chest, hiding watchers, changed animal spawns and fleeing mobs. Tests
 * set the day time, tick, and read the seen lines, the player's persistent data, blocks and
 * entities; rolling() replaces the player's random source so chance-based spawns take a fixed
 * outcome.
 */
package com.dormenix;

import static org.junit.jupiter.api.Assertions.*;

import com.dormenix.entity.RedWatcher;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import org.junit.jupiter.api.Test;

class StoryTest extends GameTest {
    static final String SCREAM = "sound: apology:scream (volume 0.80, pitch 0.850)", CHEST = "chat: A chest waits nearby.";

    /**
     * Every m_188503_ call returns 0 and every m_188501_ call returns roll, so any check made
     * through these two methods sees the same value each time.
     */
    static RandomSource rolling(float roll) {
        return new RandomSource(0L) {
            @Override public int m_188503_(int bound) { return 0; }
            @Override public float m_188501_() { return roll; }
        };
    }

    @Test
    void eachLoginSendsTheHiddenCountAndTheFirstSchedulesTheFriendOnce() {
        world(48000);
        data().m_128405_("DormeNixVictims", 3);
        long start = data().m_128454_("ApologyJoinStartedAt"), delay = data().m_128454_("ApologyJoinDelay");
        assertTrue(delay >= 180_000L && delay <= 240_000L);
        mc.leave("logged out");
        mc.join(player);
        // A second login keeps the first start time, so the friend is scheduled only once.
        assertEquals(start, data().m_128454_("ApologyJoinStartedAt"));
        mc.render();
        // A far plane of 20 fits the count of 3 set above, so the login passed that count to the
        // client.
        assertEquals(20.0F, mc.fog.far);
        tick(1);
        // Backdating the start by the whole delay makes the friend due; the next three ticks must
        // announce it exactly once.
        data().m_128356_("ApologyJoinStartedAt", start - delay);
        tick(3);
        assertEquals(1, Collections.frequency(mc.seen, "chat: Friend joined the game."));
        assertFalse(sawAny("dormenix-victims"));
    }

    @Test
    void theStoryDayFollowsTheDayTimeAndOnlyMovesForward() {
        world(0);
        // Day time 0 sends no chat, and going back to 0 and then forward again must not repeat the
        // 24000 morning line.
        for (long time : new long[] {0, 24000, 0, 24000}) {
            mc.f_91073_.dayTime = time;
            tick(1);
        }
        assertEquals(List.of("chat: The morning feels quieter than it should."), mc.seen.stream().filter(line -> line.startsWith("chat")).toList());
    }

    @Test
    void onDayThreeComeTheRingOfSignsAndTheOfferingChestThatAloneShowsTheCount() {
        world(48000);
        tick(1);
        assertTrue(saw("chat: SEEK FORGIVENESS (#8B0000)", CHEST));
        ChestBlockEntity chest = (ChestBlockEntity) level().m_7702_(new BlockPos(3, 64, 3));
        assertTrue(chest.m_7770_().getString().equals("An offering") && chest.items[0].m_150930_(DormeNixMod.MACHETE.get()));
        String[] words = {"please", "sorry", "dooms day"};
        for (int i = 0; i < 12; i++) {
            // Sign i sits 12 blocks out at 30° × i, rounded, e.g. i = 3 at (0, 64, 12); its
            // rotation i × 4 / 3 truncates 30° steps into sixteen 22.5° steps, so i = 1 gives 1
            // and i = 3 gives 4.
            BlockPos at = new BlockPos((int) Math.round(12 * Math.cos(Math.PI * i / 6)), 64, (int) Math.round(12 * Math.sin(Math.PI * i / 6)));
            assertEquals(i * 4 / 3, level().m_8055_(at).getValue(StandingSignBlock.f_56987_));
            assertEquals(words[i % 3], ((SignBlockEntity) level().m_7702_(at)).front.messages()[0].getString());
        }
        level().m_7731_(new BlockPos(5, 64, 5), Blocks.f_50087_.m_49966_(), 3);
        player.openChest(new BlockPos(5, 64, 5));
        assertFalse(sawAny("action bar"));
        player.openChest(new BlockPos(3, 64, 3));
        assertTrue(saw("action bar: find victim, 0/5 slaughtered"));
    }

    void column(Block block, BlockPos... spots) {
        for (BlockPos spot : spots) for (int y = 0; y < 6; y++) level().m_7731_(spot.m_6630_(y), block.m_49966_(), 3);
    }

    @Test
    void withNoOpenGroundPlacingIsRetriedButAPartialRingIsNotFilledIn() {
        world(48000);
        BlockPos chestSpot = new BlockPos(3, 64, 3), signSpot = new BlockPos(12, 64, 0);
        column(Blocks.STONE, chestSpot, signSpot);
        // Stone over the chest spot and the first sign spot makes the placement on tick 1 fail.
        tick(1);
        column(Blocks.AIR, chestSpot, signSpot);
        tick(18);
        assertFalse(saw(CHEST));
        // The chest appears on the 20th tick; the sign blocked the first time stays missing while
        // the opposite one at (-12, 64, 0) exists.
        tick(1);
        assertTrue(saw(CHEST) && level().m_7702_(signSpot) == null && level().m_7702_(new BlockPos(-12, 64, 0)) != null);
    }

    @Test
    void aHidingWatcherAppearsBehindAndVanishesWithAScreamWhenDueOrApproached() {
        world(0);
        player.random = rolling(0.71F);
        tick(1);
        RedWatcher first = watchers().get(0);
        // Roll 0.71 puts a hiding watcher 12 blocks from the player along -z.
        assertTrue(first.m_20183_().equals(new BlockPos(0, 64, -12)) && first.isHiding() && first.m_21525_());
        tick(499);
        assertFalse(first.removed);
        // It lasts exactly 500 ticks from its arrival and vanishes with the scream on the 501st
        // tick.
        tick(1);
        assertTrue(first.removed && saw(SCREAM));
        tick(300);
        RedWatcher second = watchers().get(0);
        mc.seen.clear();
        player.z = -7.0;
        tick(1);
        assertTrue(second.removed && saw(SCREAM));
    }

    @Test
    void watchersComeByChanceOnlyOnDaysOneAndTwoAndNeverTwoWithinFortyBlocks() {
        for (long time : new long[] {24000, 48000}) {
            world(time);
            // At 24000 even roll 0.5, and at 48000 roll 0.0, bring no watcher, while roll 0.5 at
            // day time 0 does.
            player.random = rolling(time == 24000 ? 0.5F : 0.0F);
            tick(1);
            assertTrue(watchers().isEmpty());
        }
        world(0);
        player.random = rolling(0.5F);
        tick(1);
        RedWatcher watcher = watchers().get(0);
        watcher.setHideUntil(100_000L);
        // With the first watcher held by a far deadline, 800 ticks of passing rolls add no second
        // one nearby.
        tick(800);
        assertEquals(1, watchers().size());
        player.x = 100.0;
        watcher.setHideUntil(mc.f_91073_.gameTime + 1);
        mc.seen.clear();
        tick(1);
        assertTrue(watcher.removed && !sawAny("scream"));
    }

    @Test
    void onWorldDayOneMostAnimalSpawnsAreCancelledAndHalfTheRestAreWeirdWanderers() {
        world(24000);
        List<Animal> spawned = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            Animal animal = EntityType.PIG.m_20615_(level());
            animal.m_20035_(new BlockPos(40, 64, 0), 0.0F, 0.0F);
            if (level().spawnNaturally(animal)) spawned.add(animal);
        }
        List<Animal> weird = spawned.stream().filter(Animal::m_8077_).toList();
        // The bounds are loose because spawns are random: roughly half of 200 pigs survive, and
        // the weird ones are a share of those with at least 26 ordinary.
        assertTrue(spawned.size() > 70 && spawned.size() < 110 && weird.size() > 25 && weird.size() < spawned.size() - 25);
        tick(50);
        for (Animal animal : weird) {
            assertTrue(animal.m_7770_().getString().equals("apology-weird-animal") && !animal.customNameVisible);
            // Weird animals wander within 5 blocks of their spawn block centre (40.5, 0.5), at
            // speed 1.6 or 0.35.
            assertTrue(Math.abs(animal.m_21573_().targetX - 40.5) <= 5.0 && Math.abs(animal.m_21573_().targetZ - 0.5) <= 5.0);
            assertTrue(Set.of(1.6, 0.35).contains(animal.m_21573_().speed));
        }
        world(48000);
        assertTrue(level().spawnNaturally(EntityType.PIG.m_20615_(level())));
    }

    @Test
    void fromDayTime24000MobsNearAPlayerFleeTwelveBlocksStraightAway() {
        world(23000);
        Animal early = add(EntityType.PIG, 4, 0);
        tick(20);
        assertFalse(early.m_21573_().moving);
        world(24000);
        Animal pig = add(EntityType.PIG, 4, 0), far = add(EntityType.PIG, 9, 0), weird = add(EntityType.PIG, 0, 4);
        weird.getPersistentData().m_128379_("ApologyWeirdAnimal", true);
        Mob still = add(EntityType.ZOMBIE, -4, 0), watcher = add(DormeNixMod.RED_WATCHER.get(), 0, -4);
        still.m_21557_(true);
        tick(20);
        // The pig 4 blocks out flees 12 more along the same line to block centre 16.5 at speed
        // 1.35; the weird pig flees along z at 1.65.
        assertEquals(List.of(16.5, 0.5, 1.35), List.of(pig.m_21573_().targetX, pig.m_21573_().targetZ, pig.m_21573_().speed));
        assertEquals(List.of(0.5, 16.5, 1.65), List.of(weird.m_21573_().targetX, weird.m_21573_().targetZ, weird.m_21573_().speed));
        // Nothing moves for a pig 9 blocks away, a zombie after m_21557_(true), or the watcher.
        assertFalse(far.m_21573_().moving || still.m_21573_().moving || watcher.m_21573_().moving);
    }
}
