// Stand-in for a particle drawn as one textured quad: adds its size and the sprite taken from a sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;

public abstract class TextureSheetParticle extends Particle {
    protected Identifier sprite;
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    protected void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }

    @Override public String toString() { return super.toString() + " size " + quadSize + " sprite " + sprite; }
}
