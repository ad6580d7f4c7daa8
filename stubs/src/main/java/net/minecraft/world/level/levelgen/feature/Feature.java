// Stand-in for Minecraft's Feature: a placeable world-generation piece with a config codec.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    private final Codec<FC> configCodec;
    protected Feature(Codec<FC> configCodec) { this.configCodec = configCodec; }
    public Codec<FC> configCodec() { return configCodec; }
    public abstract boolean place(FeaturePlaceContext<FC> context);
}
