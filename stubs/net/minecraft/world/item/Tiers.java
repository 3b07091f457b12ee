// Game stand-in.
package net.minecraft.world.item;

public enum Tiers {
    IRON(2.0F);

    final float attackDamageBonus;

    Tiers(float attackDamageBonus) { this.attackDamageBonus = attackDamageBonus; }
}
