// Game stand-in.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public final Tiers tier;
    public final float attackDamage;

    /**
     * The speed argument is dropped here, while the game turns it into an attack speed modifier.
     */
    public SwordItem(Tiers tier, int damage, float speed, Properties properties) {
        super(properties);
        this.tier = tier;
        this.attackDamage = damage + tier.attackDamageBonus;
    }
}
