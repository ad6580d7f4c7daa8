// Stand-in for Forge's ModConfig: a registered config, its side type, spec and file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, Path file) {
    public enum Type { COMMON, CLIENT }
}
