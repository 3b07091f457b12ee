/*
 * Checks how machete kills are counted in the player's DormeNixVictims tag and what the count and
 * the red watcher set off, from screams to the disconnecting ending. Tests give the player a
 * machete, kill entities through kill(), tick, and read kills(), the seen lines and the watcher's
 * state.
 */
package com.dormenix;

import static org.junit.jupiter.api.Assertions.*;

import com.dormenix.entity.RedWatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class VictimsTest extends GameTest {
    int kills() {
        return data().m_128451_("DormeNixVictims");
    }

    void kill(LivingEntity victim) {
        // Stops once the victim is dead or an attack is refused; the refusal is what ends the loop
        // for the weird corpse, which stays alive.
        while (victim.m_6084_() && player.attack(victim)) {}
    }

    void worldWithMachete(long dayTime) {
        world(dayTime);
        player.mainHand = new ItemStack(DormeNixMod.MACHETE.get());
    }

    @Test
    void projectilesOtherItemsAndOtherMobsDoNotCount() {
        worldWithMachete(0);
        Animal shot = add(EntityType.PIG, 2, 0);
        // A hit whose source pairs the player with a zombie kills the pig without counting.
        shot.hurt(new DamageSource(player, add(EntityType.ZOMBIE, 1, 0)), 100.0F);
        kill(add(EntityType.ZOMBIE, 2, 0));
        player.mainHand = ItemStack.EMPTY;
        kill(add(EntityType.PIG, 2, 0));
        assertFalse(shot.m_6084_());
        assertEquals(0, kills());
    }

    @Test
    void aWeirdAnimalStaysAsACorpseAndCountsOnce() {
        worldWithMachete(0);
        Animal weird = add(EntityType.PIG, 2, 0);
        weird.getPersistentData().m_128379_("ApologyWeirdAnimal", true);
        kill(weird);
        kill(weird);
        // The second kill attempt is refused, and the count stays at 1.
        assertTrue(weird.m_6084_() && weird.health == 0.1F && weird.noAi && weird.silent && weird.invulnerable && weird.pose == Pose.SLEEPING);
        assertEquals(1, kills());
    }

    @Test
    void macheteKillsCountWithAScreamAndTheFifthStopsEverythingAndSendsAWatcher() {
        worldWithMachete(48000);
        tick(1);
        kill(add(EntityType.PIG, 2, 0));
        // The new count reaches the player only as the action bar; no dormenix-victims line shows.
        assertTrue(saw("action bar: find victim, 1/5 slaughtered", "sound: apology:scream (volume 0.62, pitch 0.755)") && !sawAny("dormenix-victims"));
        data().m_128405_("DormeNixVictims", 4);
        kill(add(EntityType.PIG, 2, 0));
        assertTrue(saw("stopped: apology:ambient", "chat: Everything stops. (#AA0000)", "sound: apology:scream (volume 1.00, pitch 0.895)"));
        // The watcher arrives on the 76th tick after the fifth kill, 9 blocks along -z, with the
        // run sound.
        tick(75);
        assertTrue(watchers().isEmpty());
        tick(1);
        assertTrue(watchers().get(0).isAssignedTo(player));
        assertTrue(saw("appears: apology:red_watcher at 0 64 -9", "sound: apology:run_sequence (volume 1.00, pitch 1.000)"));
        mc.seen.clear();
        kill(add(EntityType.PIG, 2, 0));
        // Kills past the fifth still count but no longer scream.
        assertEquals(6, kills());
        assertFalse(sawAny("scream"));
    }

    @Test
    void theChasingWatcherTargetsOnlyItsPlayerCannotBeHurtAndVanishesWithThatPlayer() {
        world(0);
        RedWatcher watcher = add(DormeNixMod.RED_WATCHER.get(), 0, 20);
        watcher.assignTarget(player);
        ServerPlayer other = new ServerPlayer(level());
        other.m_20035_(new BlockPos(0, 64, 18), 0.0F, 0.0F);
        mc.server.m_6846_().login(other);
        watcher.m_6710_(other);
        tick(5);
        assertSame(player, watcher.target);
        player.attack(watcher);
        // 180 is the full health from the attribute check, so the player's hit did no damage.
        assertEquals(180.0F, watcher.health);
        player.m_21153_(0.0F);
        // Once its player is dead, the watcher goes within 15 ticks.
        tick(15);
        assertTrue(watcher.removed);
    }

    @Test
    void theFirstHitByTheOwnWatcherStartsTheEndingThatDisconnectsAtEachLogin() {
        world(0);
        add(DormeNixMod.RED_WATCHER.get(), 0, 3).assignTarget(player);
        while (data().m_128451_("ApologyEndingTicks") == 0) tick(1);
        assertEquals(20.0F, player.health);
        tick(20);
        // Health is still 20 on the tick ApologyEndingTicks turns nonzero and is 12 twenty ticks
        // later.
        assertEquals(12.0F, player.health);
        tick(262);
        assertNotNull(mc.f_91073_);
        // The disconnect comes 283 ticks after the ending starts, and the meetup ending is not
        // shown.
        tick(1);
        String disconnected = "disconnected: " + "YOU MONSTER ".repeat(50);
        assertTrue(saw(disconnected) && mc.f_91073_ == null && !sawAny("apology-meetup"));
        mc.seen.clear();
        mc.join(player);
        tick(1);
        // Each later login is disconnected again.
        assertTrue(saw(disconnected));
    }

    @Test
    void aWatcherKeepsItsPlayerHidingAndDeadlineThroughSaveAndLoad() {
        world(0);
        RedWatcher saved = DormeNixMod.RED_WATCHER.get().m_20615_(level()), loaded = add(DormeNixMod.RED_WATCHER.get(), 0, 20);
        saved.assignTarget(player);
        saved.setHiding(true);
        saved.setHideUntil(50L);
        CompoundTag tag = new CompoundTag();
        saved.m_7380_(tag);
        // saved was never added to the level; only its tag reaches loaded.
        loaded.m_7378_(tag);
        assertTrue(loaded.isAssignedTo(player) && loaded.isHiding() && loaded.m_21525_());
        RedWatcher targetless = add(DormeNixMod.RED_WATCHER.get(), 0, 3);
        targetless.m_7378_(new CompoundTag());
        tick(49);
        assertFalse(loaded.removed);
        // Deadline 50 is reached on the 50th tick; the empty tag leaves targetless with a null
        // target.
        tick(1);
        assertTrue(loaded.removed && targetless.target == null);
    }
}
