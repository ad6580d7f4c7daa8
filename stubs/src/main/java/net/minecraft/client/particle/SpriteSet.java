// Stand-in for a particle's sprite set: the texture ids listed in assets/<ns>/particles/<type>.json.
package net.minecraft.client.particle;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    Identifier get(RandomSource random);
}
