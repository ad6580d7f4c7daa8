// Stand-in for Minecraft's DimensionDataStorage: saved data of one level, kept as <dir>/<id>.json through each type's codec.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();
    public DimensionDataStorage(Path dir) { this.dir = dir; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> { JsonElement j = readJson(dir.resolve(type.id() + ".json")); return j == null ? type.constructor().get() : type.codec().fromJson(j); });
    }
    /** Writes every dirty entry. */
    @SuppressWarnings("unchecked")
    public void save() {
        cache.forEach((type, data) -> { if (data.isDirty()) { writeJson(dir.resolve(type.id() + ".json"), ((Codec<SavedData>) type.codec()).toJson(data)); data.setDirty(false); } });
    }
    /** JSON file helpers shared by the world's save files; a missing file reads as null. */
    public static JsonElement readJson(Path file) {
        try { return Files.exists(file) ? JsonParser.parseString(Files.readString(file)) : null; } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static void writeJson(Path file, JsonElement json) {
        try { Files.createDirectories(file.getParent()); Files.writeString(file, json.toString()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
