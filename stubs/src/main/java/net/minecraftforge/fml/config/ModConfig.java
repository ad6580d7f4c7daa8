// Stand-in for Forge's ModConfig: a registered config, its spec and file (kept per side type).
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ForgeConfigSpec spec, Path file) {
    public enum Type { COMMON, CLIENT }
}
