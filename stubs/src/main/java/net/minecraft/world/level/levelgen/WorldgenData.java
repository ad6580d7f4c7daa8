// Stand-in for the game's worldgen data-pack loading: biomes and configured/placed features from data/<ns>/worldgen/<kind>/*.json.
package net.minecraft.world.level.levelgen;

import com.google.gson.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.placement.*;

public final class WorldgenData {
    private static boolean loaded;
    private WorldgenData() {}

    /** Registers minecraft:tree and reads biomes, configured and placed features (once per JVM; registries outlive a restart). */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Registry.of(Registries.FEATURE).register(Identifier.withDefaultNamespace("tree"), new TreeFeature());
        read(Registries.BIOME, "biome", Biome::fromJson);
        read(Registries.CONFIGURED_FEATURE, "configured_feature", ConfiguredFeature::fromJson);
        read(Registries.PLACED_FEATURE, "placed_feature", PlacedFeature::fromJson);
    }

    private static <T> void read(ResourceKey<? extends Registry<T>> registry, String kind, Function<JsonObject, T> parse) {
        Map<Identifier, Path> files = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            for (URL root : Collections.list(WorldgenData.class.getClassLoader().getResources("data"))) {
                // Only directory roots are scanned, so data inside jars is skipped, whereas the
                // game's data-pack loading reads jars too.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve("worldgen/" + kind);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> st = Files.list(dir)) {
                            st.filter(p -> p.toString().endsWith(".json")).forEach(p -> files.putIfAbsent(Identifier.fromNamespaceAndPath(ns.getFileName().toString(), p.getFileName().toString().replace(".json", "")), p));
                        }
                    }
                }
            }
            for (Map.Entry<Identifier, Path> e : files.entrySet()) {
                try { Registry.of(registry).register(e.getKey(), parse.apply(JsonParser.parseString(Files.readString(e.getValue())).getAsJsonObject())); }
                catch (RuntimeException ex) { throw new IllegalStateException("Bad " + kind + " " + e.getKey() + ": " + ex.getMessage(), ex); }
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException(e);
        }
    }
}
