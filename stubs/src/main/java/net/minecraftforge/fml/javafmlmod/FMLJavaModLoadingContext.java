// Stand-in for Forge's FMLJavaModLoadingContext: what the @Mod constructor gets, the mod's bus group and config registration.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {
    private final BusGroup modBusGroup;
    private final Path configDir;
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);

    /** Made by the launcher for one mod; config files live in configDir (run/config). */
    public FMLJavaModLoadingContext(String modId, Path configDir) { this.modBusGroup = BusGroup.create(modId); this.configDir = configDir; }

    public BusGroup getModBusGroup() { return modBusGroup; }

    /** Loads configDir/fileName now, writing it with comments and defaults where missing or invalid. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModConfig config = new ModConfig(spec, configDir.resolve(fileName));
        spec.load(config.file());
        configs.put(type, config);
    }

    /** For the launcher's config verb: sets key to text in that type's file and reloads; answers the value now in effect. */
    public Object setConfig(ModConfig.Type type, String key, String text) {
        ModConfig config = configs.get(type);
        if (config == null) throw new IllegalArgumentException("No " + type.name().toLowerCase() + " config registered");
        return config.spec().set(config.file(), key, text);
    }
}
