// Game stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** m_7639_ is the causing entity, m_7640_ the direct one (an arrow, say). */
public record DamageSource(Entity m_7639_, Entity m_7640_) {}
