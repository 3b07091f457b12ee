// Game stand-in.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    public SignText front = new SignText(new net.minecraft.network.chat.Component[4]);

    public SignText m_277142_() { return front; }
    /**
     * A false flag changes nothing and returns false, since this sign keeps no back text as the
     * game's sign does.
     */
    public boolean m_276956_(SignText text, boolean isFront) {
        if (isFront) front = text;
        return isFront;
    }
}
