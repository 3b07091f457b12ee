/*
 * Registers the mod's content with Forge under one namespace: a sword item, five sound events and
 * the red watcher entity type. Each goes through a deferred register, which builds the object from
 * its supplier only when registration runs. The constructor attaches the three registers to the
 * mod event bus and listens for attribute creation for the watcher. It also puts a StoryEvents
 * instance on the game event bus, where all story logic runs.
 */
package com.dormenix;

import com.dormenix.entity.RedWatcher;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(DormeNixMod.MOD_ID)
public final class DormeNixMod
{
    /**
     * Namespace for every registry name below and for each sound and entity location, so asset
     * paths must live under it.
     */
    public static final String MOD_ID = "apology";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * Iron-tier sword with the given attack values and a custom durability value; StoryEvents
     * places it in the story chest and counts only kills made with it.
     */
    public static final RegistryObject<Item> MACHETE = ITEMS.register("machete", () -> new SwordItem(Tiers.IRON, 5, -2.4F, new Item.Properties().m_41503_(380)));
    public static final RegistryObject<SoundEvent> AMBIENT = SOUNDS.register("ambient", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "ambient")));
    public static final RegistryObject<SoundEvent> SCREAM = SOUNDS.register("scream", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "scream")));
    public static final RegistryObject<SoundEvent> DISTORTION = SOUNDS.register("distortion", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "distortion")));
    public static final RegistryObject<SoundEvent> RUN = SOUNDS.register("run_sequence", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "run_sequence")));
    public static final RegistryObject<SoundEvent> C_VOICE = SOUNDS.register("c_voice", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "c_voice")));
    /**
     * The builder's string id reuses the same namespace and path as the registry name, so both
     * always match.
     */
    public static final RegistryObject<EntityType<RedWatcher>> RED_WATCHER = ENTITY_TYPES.register("red_watcher", () -> EntityType.Builder.<RedWatcher>m_20704_(RedWatcher::new, MobCategory.MONSTER).m_20699_(0.72F, 2.25F).m_20702_(10).m_20712_(ResourceLocation.fromNamespaceAndPath(MOD_ID, "red_watcher").toString()));

    public DormeNixMod()
    {
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each deferred register must be attached to the mod bus here, or its entries are never
        // created and every get() on them fails.
        ITEMS.register(modBus);
        ENTITY_TYPES.register(modBus);
        SOUNDS.register(modBus);
        // A living entity type needs its attributes supplied through this event before instances
        // can be created, so this listener is required for the watcher.
        modBus.addListener(this::registerAttributes);
        MinecraftForge.EVENT_BUS.register(new StoryEvents());
    }

    private void registerAttributes(EntityAttributeCreationEvent event)
    {
        // Calling get() is valid here because this event fires after the entity type registry has
        // been filled.
        event.put(RED_WATCHER.get(), RedWatcher.createAttributes().m_22265_());
    }
}
