package com.dormenix;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dormenix.client.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {
    @Test
    void forgeLoadsTheItemSoundsWatcherAndHandlers() {
        assertTrue(DormeNixMod.MACHETE.get() instanceof SwordItem sword && sword.tier == Tiers.IRON && sword.maxDamage == 380);
        assertEquals("[apology:ambient, apology:scream, apology:distortion, apology:run_sequence, apology:c_voice]", ForgeRegistries.SOUND_EVENTS.entries().keySet().toString());
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("apology", "red_watcher"));
        assertSame(DormeNixMod.RED_WATCHER.get(), type);
        assertEquals(List.of(MobCategory.MONSTER, 0.72F, 2.25F), List.of(type.category, type.width, type.height));
        assertEquals(List.of(180.0, 0.39, 8.0, 96.0, 1.0), Stream.of(f_22276_, f_22279_, f_22281_, f_22277_, f_22278_).map(type.attributes::getValue).toList());
        assertInstanceOf(DormeNixClient.RedWatcherRenderer.class, mc.m_91290_().renderers.get(type));
        // The client's tick handler has already replaced the title screen; the login handler runs on the game bus
        assertInstanceOf(HorrorTitleScreen.class, mc.f_91080_);
        world(0);
        assertTrue(data().m_128454_("ApologyJoinStartedAt") > 0L);
    }
}
