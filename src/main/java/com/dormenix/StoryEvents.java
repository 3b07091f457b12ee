/*
 * Runs a three-day story for each player from Forge game events, keeping all progress in the
 * player's persistent NBT under the tag keys below, so it survives logouts. The player tick
 * handler turns world time into story days, sends timed messages, places a chest and a ring of
 * signs from day 3, runs the chase and ending countdowns, and spawns hiding watchers on days 1 and
 * 2. Machete kills of animals raise a victim count; the fifth kill starts the chase countdown,
 * whose end spawns a watcher assigned to the player. That watcher's first hit starts the ending
 * countdown. Two living-tick handlers steer marked animals and make mobs flee from nearby players.
 */
package com.dormenix;

import com.dormenix.entity.RedWatcher;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class StoryEvents
{
    /**
     * Highest story day already handled; it reads 0 until the first tick stores 1, so day 1 never
     * gets an announcement.
     */
    private static final String DAY_TAG = "DormeNixLastStoryDay";
    private static final String KILLS_TAG = "DormeNixVictims";
    private static final String CHEST_TAG = "DormeNixChestPlaced";
    private static final String SIGNS_TAG = "DormeNixSignsPlaced";
    private static final String JOIN_TAG = "ApologyFriendMessageShown";
    /**
     * Wall-clock start of the join-message delay; 0 means no delay has been scheduled yet.
     */
    private static final String JOIN_START_TAG = "ApologyJoinStartedAt";
    private static final String JOIN_DELAY_TAG = "ApologyJoinDelay";
    /**
     * Ending tick counter: 0 means inactive, the first hit from the assigned watcher sets 1, and
     * it then counts up each tick.
     */
    private static final String ENDING_TAG = "ApologyEndingTicks";
    private static final String WEIRD_TAG = "ApologyWeirdAnimal";
    private static final String CORPSE_TAG = "ApologyStoryCorpse";
    /**
     * Ticks left before the chase watcher spawns; 0 means no chase is pending.
     */
    private static final String CHASE_TAG = "ApologyChaseCountdown";

    @SubscribeEvent
    public void onPlayerJoin(final PlayerEvent.PlayerLoggedInEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
        {
            // Repeats the stored victim count on every login, with the same prefix the kill
            // handler sends after each kill.
            player.m_213846_(Component.m_237113_("dormenix-victims:" + player.getPersistentData().m_128451_(KILLS_TAG)));
            // Schedules only once, since both the shown flag must be unset and no start time may
            // be stored; later logins keep the first schedule.
            if (!player.getPersistentData().m_128471_(JOIN_TAG) && player.getPersistentData().m_128454_(JOIN_START_TAG) == 0L)
            {
                // Schedule the fake join message 3 to 4 minutes of real time after the first login
                player.getPersistentData().m_128356_(JOIN_START_TAG, System.currentTimeMillis());
                // The delay runs from 180_000 ms up to 240_000 ms. Because it is measured in real
                // time, it keeps running while the player is logged out.
                player.getPersistentData().m_128356_(JOIN_DELAY_TAG, 180_000L + player.m_217043_().m_188503_(60_001));
            }
        }
    }

    @SubscribeEvent
    public void onStoryChestOpened(final PlayerContainerEvent.Open event)
    {
        // Any chest custom-named exactly "An offering" triggers the progress message, not just the
        // one placeStoryObjects creates.
        if (event.getEntity() instanceof ServerPlayer player && event.getContainer() instanceof ChestMenu menu && menu.m_39261_() instanceof ChestBlockEntity chest && chest.m_8077_() && "An offering".equals(chest.m_7770_().getString()))
        {
            player.m_5661_(Component.m_237113_("find victim, " + player.getPersistentData().m_128451_(KILLS_TAG) + "/5 slaughtered"), true);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(final TickEvent.PlayerTickEvent event)
    {
        // Handling only the END phase of server players means each tick is processed once per
        // player.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.m_5833_())
        {
            return;
        }

        // Story days 1 and 2 follow the world days, everything from the third day on is day 3
        final long day = player.m_284548_().m_46468_() / 24_000L;
        // Example: a day time of 30_000 gives day 1 and story day 2, while 50_000 gives day 2 and
        // story day 3.
        final int storyDay = day >= 2L ? 3 : day >= 1L ? 2 : 1;
        final int previous = player.getPersistentData().m_128451_(DAY_TAG);
        // Announcements fire only when the story day rises above the stored one, so turning time
        // back never repeats them.
        if (storyDay > previous)
        {
            player.getPersistentData().m_128405_(DAY_TAG, storyDay);
            if (storyDay == 2)
            {
                player.m_213846_(Component.m_237113_("The morning feels quieter than it should."));
            }
            else if (storyDay == 3)
            {
                player.m_213846_(Component.m_237113_("SEEK FORGIVENESS").m_130938_(style -> style.m_178520_(0x8B0000)));
                // First placement attempt; anything that fails here is retried every 20 ticks
                // below.
                placeStoryObjects(player);
            }
        }

        final long gameTime = player.m_284548_().m_46467_();
        // The flag is set before the message is sent, so the message appears only once per player,
        // even across sessions.
        if (!player.getPersistentData().m_128471_(JOIN_TAG) && player.getPersistentData().m_128454_(JOIN_START_TAG) > 0L && System.currentTimeMillis() - player.getPersistentData().m_128454_(JOIN_START_TAG) >= player.getPersistentData().m_128454_(JOIN_DELAY_TAG))
        {
            player.getPersistentData().m_128379_(JOIN_TAG, true);
            player.m_213846_(Component.m_237113_("Friend joined the game."));
        }

        // Retries every 20 ticks until both the chest flag and the sign flag are set; each part
        // sets its own flag independently.
        if (storyDay >= 3 && player.f_19797_ % 20 == 0 && (!player.getPersistentData().m_128471_(CHEST_TAG) || !player.getPersistentData().m_128471_(SIGNS_TAG)))
        {
            placeStoryObjects(player);
        }

        final int chaseWait = player.getPersistentData().m_128451_(CHASE_TAG);
        if (chaseWait > 0)
        {
            // The countdown drops by one per tick and the watcher spawns only on the tick it
            // reaches zero. Starting from 76, that is the 76th tick after the fifth kill.
            player.getPersistentData().m_128405_(CHASE_TAG, chaseWait - 1);
            if (chaseWait - 1 == 0)
            {
                spawnWatcher(player);
            }
        }

        final int ending = player.getPersistentData().m_128451_(ENDING_TAG);
        if (ending > 0)
        {
            final int increased = ending + 1;
            // When the next value would reach 284, the player is disconnected and the method
            // returns early, so nothing after this runs on that tick.
            if (increased >= 284)
            {
                player.f_8906_.m_9942_(Component.m_237113_("YOU MONSTER ".repeat(50)));
                return;
            }

            player.getPersistentData().m_128405_(ENDING_TAG, increased);
        }

        // A missing key reads as 0, so the first check on day 1 passes as soon as the tick runs.
        final long nextWatcher = player.getPersistentData().m_128454_("ApologyNextHideWatcher");
        if (storyDay <= 2 && gameTime >= nextWatcher)
        {
            final boolean firstDay = storyDay == 1;
            // Next attempt comes 800–1599 ticks later on day 1, or 2000–2999 ticks later on day 2.
            final int wait = firstDay ? 800 + player.m_217043_().m_188503_(800) : 2000 + player.m_217043_().m_188503_(1000);
            player.getPersistentData().m_128356_("ApologyNextHideWatcher", gameTime + wait);
            // No new watcher is tried while a hiding watcher is inside the player's bounding box
            // grown by 40 blocks.
            final boolean alreadyWatching = !player.m_284548_().m_6443_(RedWatcher.class, player.m_20191_().m_82400_(40.0D), RedWatcher::isHiding).isEmpty();
            final float appearanceChance = firstDay ? 0.72F : 0.48F;
            if (!alreadyWatching && player.m_217043_().m_188501_() < appearanceChance)
            {
                // Place the watcher behind the player
                final var behind = player.m_6350_().m_122424_().m_122436_();
                // Twelve blocks opposite the player's facing direction, then moved to the surface
                // height at that column.
                BlockPos spawn = player.m_20183_().m_121955_(behind.m_142393_(12));
                spawn = player.m_284548_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn);
                final RedWatcher watcher = DormeNixMod.RED_WATCHER.get().m_20615_(player.m_284548_());
                if (watcher != null)
                {
                    // Uses the player's yaw, so the watcher faces the same way the player looks.
                    watcher.m_20035_(spawn, player.m_146908_(), 0.0F);
                    watcher.setHiding(true);
                    // Stays hidden for 500–1099 ticks from the current game time.
                    watcher.setHideUntil(gameTime + 500L + player.m_217043_().m_188503_(600));
                    watcher.m_21530_();
                    player.m_284548_().m_7967_(watcher);
                }
            }
        }
    }

    @SubscribeEvent
    public void onAnimalSpawn(final MobSpawnEvent.FinalizeSpawn event)
    {
        if (event.getEntity() instanceof Animal animal && animal.m_9236_() instanceof ServerLevel level)
        {
            // Only day index 1 of the world's day time matters here, not the player's story day.
            final long day = level.m_46468_() / 24_000L;
            // The first roll cancels 55% of day-one animal spawns. About half of the survivors,
            // roughly 22.5% of all attempts, are then marked weird.
            if (day == 1L && animal.m_217043_().m_188501_() < 0.55F)
            {
                event.setSpawnCancelled(true);
                return;
            }
            if (day == 1L && animal.m_217043_().m_188501_() < 0.50F)
            {
                animal.getPersistentData().m_128379_(WEIRD_TAG, true);
                animal.m_6593_(Component.m_237113_("apology-weird-animal"));
                animal.m_20340_(false);
            }
        }
    }

    @SubscribeEvent
    public void onWeirdAnimalTick(final LivingEvent.LivingTickEvent event)
    {
        // Only marked animals on the server act, and only on every 50th tick of their own tick
        // count.
        if (!(event.getEntity() instanceof Animal animal) || !(animal.m_9236_() instanceof ServerLevel) || !animal.getPersistentData().m_128471_(WEIRD_TAG) || animal.f_19797_ % 50 != 0)
        {
            return;
        }

        // Wander to a random nearby spot, either rushing or crawling
        final double x = animal.m_20185_() + (animal.m_217043_().m_188500_() - 0.5D) * 10.0D;
        final double z = animal.m_20189_() + (animal.m_217043_().m_188500_() - 0.5D) * 10.0D;
        animal.m_21573_().m_26519_(x, animal.m_20186_(), z, animal.m_217043_().m_188499_() ? 1.60D : 0.35D);
    }

    @SubscribeEvent
    public void onNearbyMobFlee(final LivingEvent.LivingTickEvent event)
    {
        // Watchers and mobs excluded by the fifth check are skipped; others act every 20 ticks
        // once the day time reaches 24_000.
        if (!(event.getEntity() instanceof Mob mob) || mob instanceof RedWatcher || !(mob.m_9236_() instanceof ServerLevel level) || mob.m_21525_() || mob.f_19797_ % 20 != 0 || level.m_46468_() < 24_000L)
        {
            return;
        }

        // Nearest player within 8 blocks of the mob; no player means no flight.
        final Player player = level.m_45930_(mob, 8.0D);
        if (player == null)
        {
            return;
        }

        double fleeX = mob.m_20185_() - player.m_20185_();
        double fleeZ = mob.m_20189_() - player.m_20189_();
        double length = Math.sqrt(fleeX * fleeX + fleeZ * fleeZ);
        // A mob standing on the player's exact x and z would divide by zero, so it flees along +x
        // instead.
        if (length < 0.01D)
        {
            fleeX = 1.0D;
            fleeZ = 0.0D;
            length = 1.0D;
        }

        final double speed = mob instanceof Animal animal && animal.getPersistentData().m_128471_(WEIRD_TAG) ? 1.65D : 1.35D;
        // Target is 12 blocks away along the unit direction. Example: mob at (0,0) and player at
        // (3,4) give (-3,-4), length 5 and target (-7.2,-9.6).
        mob.m_21573_().m_26519_(mob.m_20185_() + fleeX / length * 12.0D, mob.m_20186_(), mob.m_20189_() + fleeZ / length * 12.0D, speed);
    }

    @SubscribeEvent
    public void onVictimKilled(final LivingDeathEvent event)
    {
        // Counts only animals whose causing entity and direct entity are the same server player,
        // with the machete in the checked hand.
        if (!(event.getEntity() instanceof Animal animal) || !(event.getSource().m_7639_() instanceof ServerPlayer player) || event.getSource().m_7640_() != player || !(player.m_9236_() instanceof ServerLevel) || !player.m_21205_().m_150930_(DormeNixMod.MACHETE.get()))
        {
            return;
        }

        // A corpse left by an earlier kill never counts again.
        if (animal.getPersistentData().m_128471_(CORPSE_TAG))
        {
            return;
        }
        if (animal.getPersistentData().m_128471_(WEIRD_TAG))
        {
            // Weird animals stay behind as a lying corpse instead of dying
            event.setCanceled(true);
            animal.getPersistentData().m_128379_(CORPSE_TAG, true);
            animal.m_21153_(0.1F);
            animal.m_21557_(true);
            animal.m_20225_(true);
            animal.m_20331_(true);
            animal.m_20124_(Pose.SLEEPING);
        }

        // The count keeps rising past 5, but the scream and the chase trigger only apply up to and
        // at 5.
        final int kills = player.getPersistentData().m_128451_(KILLS_TAG) + 1;
        player.getPersistentData().m_128405_(KILLS_TAG, kills);
        player.m_5661_(Component.m_237113_("find victim, " + kills + "/5 slaughtered"), true);
        player.m_213846_(Component.m_237113_("dormenix-victims:" + kills));

        if (kills <= 5)
        {
            // Example: 3 kills give volume 0.86 and pitch 0.825; 5 kills give volume 1.0 (capped
            // from 1.1) and pitch 0.895.
            player.m_6330_(DormeNixMod.SCREAM.get(), SoundSource.HOSTILE, Math.min(1.0F, 0.5F + kills * 0.12F), 0.72F + kills * 0.035F);
        }

        if (kills == 5)
        {
            player.m_213846_(Component.m_237113_("dormenix-stop-ambient"));
        }

        if (kills == 5)
        {
            player.m_213846_(Component.m_237113_("Everything stops.").m_130938_(style -> style.m_178520_(0xAA0000)));
            // Starts the 76-tick chase countdown that the player tick handler runs down.
            player.getPersistentData().m_128405_(CHASE_TAG, 76);
        }
    }

    /**
     * Spawns the chase watcher 9 blocks behind the player at surface height, assigns it to the
     * player and plays the run sound. If the entity cannot be created, nothing happens and the
     * countdown is already spent.
     */
    private void spawnWatcher(final ServerPlayer player)
    {
        final ServerLevel level = player.m_284548_();
        final var behind = player.m_6350_().m_122424_().m_122436_();
        BlockPos spawn = player.m_20183_().m_121955_(behind.m_142393_(9));
        spawn = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn);
        final RedWatcher watcher = DormeNixMod.RED_WATCHER.get().m_20615_(level);
        if (watcher == null)
        {
            return;
        }

        watcher.m_20035_(spawn, player.m_146908_(), 0.0F);
        watcher.assignTarget(player);
        level.m_7967_(watcher);
        player.m_6330_(DormeNixMod.RUN.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    @SubscribeEvent
    public void onPlayerDamaged(final LivingDamageEvent event)
    {
        // Reacts only to a hit from the watcher assigned to this player and only while the ending
        // is inactive; the damage is cancelled and the ending counter starts at 1.
        if (event.getEntity() instanceof ServerPlayer player && event.getSource().m_7639_() instanceof RedWatcher watcher && watcher.isAssignedTo(player) && player.getPersistentData().m_128451_(ENDING_TAG) <= 0)
        {
            event.setCanceled(true);
            player.getPersistentData().m_128405_(ENDING_TAG, 1);
            player.m_213846_(Component.m_237113_("apology-meetup"));
        }
    }

    private void placeStoryObjects(final ServerPlayer player)
    {
        final ServerLevel level = player.m_284548_();
        final BlockPos origin = player.m_20183_();
        if (!player.getPersistentData().m_128471_(CHEST_TAG))
        {
            // The chest goes near the offset (+3, 0, +3) from the player. Its flag is set only
            // once both the block and its chest entity exist, so a failed try is repeated later.
            final BlockPos chestPos = findOpenSpot(level, origin.m_7918_(3, 0, 3));
            if (chestPos != null && level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3) && level.m_7702_(chestPos) instanceof ChestBlockEntity chest)
            {
                chest.m_58638_(Component.m_237113_("An offering"));
                // Slot 0 holds the single machete needed for kills to count.
                chest.m_6836_(0, new ItemStack(DormeNixMod.MACHETE.get()));
                player.getPersistentData().m_128379_(CHEST_TAG, true);
                player.m_213846_(Component.m_237113_("A chest waits nearby."));
            }
        }

        if (!player.getPersistentData().m_128471_(SIGNS_TAG))
        {
            // Ring of signs around the player, each one turned by its position on the circle
            final String[] words = {"please", "sorry", "dooms day"};
            int placed = 0;
            // Twelve spots at 30° steps on a radius of 12. The rotation i*16/12 uses integer
            // division, giving 0, 1, 2, 4, 5, 6, 8 and so on out of 16 values. Words cycle please,
            // sorry, dooms day.
            for (int i = 0; i < 12; i++)
            {
                final double angle = Math.PI * 2.0D * i / 12.0D;
                final int x = origin.m_123341_() + (int) Math.round(Math.cos(angle) * 12.0D);
                final int z = origin.m_123343_() + (int) Math.round(Math.sin(angle) * 12.0D);

                BlockPos pos = findOpenSpot(level, new BlockPos(x, origin.m_123342_(), z));
                if (pos == null)
                {
                    continue;
                }

                final BlockState sign = Blocks.f_50095_.m_49966_().m_61124_(StandingSignBlock.f_56987_, i * 16 / 12);
                if (level.m_7731_(pos, sign, 3) && level.m_7702_(pos) instanceof SignBlockEntity signEntity)
                {
                    signEntity.m_276956_(signEntity.m_277142_().m_276913_(0, Component.m_237113_(words[i % words.length])), true);
                    signEntity.m_6596_();
                    placed++;
                }
            }

            // One placed sign is enough to mark the ring done, so spots that failed are never
            // retried.
            if (placed > 0)
            {
                player.getPersistentData().m_128379_(SIGNS_TAG, true);
            }
        }
    }

    // Looks a few blocks below and above for solid ground with air on top
    private BlockPos findOpenSpot(final ServerLevel level, final BlockPos around)
    {
        // Scans from 3 below to 4 above, lowest first, and returns the air block above the first
        // ground that passes both checks, or null if none does.
        for (int y = -3; y <= 4; y++)
        {
            final BlockPos ground = around.m_6630_(y);
            final BlockPos air = ground.m_7494_();
            if (level.m_8055_(ground).m_280296_() && level.m_8055_(air).m_60795_())
            {
                return air;
            }
        }

        return null;
    }
}
