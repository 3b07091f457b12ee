/*
 * Registers, on the mod event bus and only on the client, the renderer for the red watcher entity.
 * RedWatcherRenderer draws the entity as one flat textured quad that turns with the view and
 * stands on the entity's position. Both the sprite and the quad size switch on isHiding, so
 * m_7392_ and m_5478_ always agree on which state is shown.
 */
package com.dormenix.client;

import com.dormenix.DormeNixMod;
import com.dormenix.entity.RedWatcher;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = DormeNixMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DormeNixClient {
    private DormeNixClient() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference acts as the provider, which receives a context each time the
        // renderer is created.
        event.registerEntityRenderer(DormeNixMod.RED_WATCHER.get(), RedWatcherRenderer::new);
    }

    public static final class RedWatcherRenderer extends EntityRenderer<RedWatcher> {
        private static final ResourceLocation WATCHER_SPRITE = ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "textures/entity/watcher_sprite.png");
        private static final ResourceLocation HIDE_SPRITE = ResourceLocation.fromNamespaceAndPath(DormeNixMod.MOD_ID, "textures/entity/hide_sprite.png");

        public RedWatcherRenderer(EntityRendererProvider.Context context) { super(context); }

        @Override
        public void m_7392_(RedWatcher entity, float yaw, float partialTick, PoseStack stack, MultiBufferSource buffers, int packedLight) {
            stack.m_85836_();
            stack.m_252781_(this.f_114476_.m_253208_());
            // Hiding shrinks the quad from 1.55 x 3.0 to 1.0 x 2.35 blocks; the z scale stays 1
            // because the quad is flat.
            float width = entity.isHiding() ? 1.0F : 1.55F;
            float height = entity.isHiding() ? 2.35F : 3.0F;
            stack.m_85841_(width, height, 1.0F);
            PoseStack.Pose pose = stack.m_85850_();
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normal = pose.m_252943_();
            // The texture comes from m_5478_, so the hide sprite is drawn exactly when the smaller
            // size is used.
            VertexConsumer out = buffers.m_6299_(RenderType.m_110473_(this.m_5478_(entity)));
            // Before scaling, corners span x -0.5..0.5 and y 0..1, so the sprite is centred and
            // rises from the entity's feet. v runs from 1 at the bottom, which keeps the image
            // upright.
            vertex(out, matrix, normal, packedLight, -0.5F, 0.0F, 0.0F, 1.0F);
            vertex(out, matrix, normal, packedLight, 0.5F, 0.0F, 1.0F, 1.0F);
            vertex(out, matrix, normal, packedLight, 0.5F, 1.0F, 1.0F, 0.0F);
            vertex(out, matrix, normal, packedLight, -0.5F, 1.0F, 0.0F, 0.0F);
            // The pose is popped before the base render so that call receives the stack without
            // the billboard transform.
            stack.m_85849_();
            super.m_7392_(entity, yaw, partialTick, stack, buffers, packedLight);
        }

        /**
         * Same vertex layout as the animal face: white, no overlay, packed light and a +Z normal.
         */
        private static void vertex(VertexConsumer out, Matrix4f matrix, Matrix3f normal, int light, float x, float y, float u, float v) {
            out.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
        }

        @Override
        public ResourceLocation m_5478_(RedWatcher entity) { return entity.isHiding() ? HIDE_SPRITE : WATCHER_SPRITE; }
    }
}
