// Stand-in for Minecraft's DimensionDataStorage: saved data of one level, kept as <dir>/<id>.json through each type's codec.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();
    public DimensionDataStorage(Path dir) { this.dir = dir; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            Path file = dir.resolve(type.id() + ".json");
            if (!Files.exists(file)) return type.constructor().get();
            try { return type.codec().fromJson(JsonParser.parseString(Files.readString(file))); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
    /** Writes every dirty entry. */
    public void save() {
        cache.forEach((type, data) -> { if (data.isDirty()) write(type, data); });
    }
    @SuppressWarnings("unchecked")
    private <T extends SavedData> void write(SavedDataType<T> type, SavedData data) {
        try {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(type.id() + ".json"), type.codec().toJson((T) data).toString());
            data.setDirty(false);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
