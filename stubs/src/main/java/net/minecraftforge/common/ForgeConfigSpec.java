// Stand-in for Forge's ForgeConfigSpec: typed, commented, range-checked values kept in a TOML file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ForgeConfigSpec {
    private static final Logger LOG = LoggerFactory.getLogger(ForgeConfigSpec.class);
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, comment, defaultValue)); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, comment, defaultValue, min, max)); }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(new DoubleValue(path, comment, defaultValue, min, max)); }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = null; return value; }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    /** A value of the spec; get() answers the loaded value, or the default before the file is loaded. */
    public abstract static class ConfigValue<T> implements Supplier<T> {
        final String path, comment;
        final T defaultValue;
        private volatile T value;

        ConfigValue(String path, String comment, T defaultValue) { this.path = path; this.comment = comment; this.defaultValue = defaultValue; }

        @Override public T get() { T v = value; return v == null ? defaultValue : v; }

        /** The raw file value converted, or null when it has the wrong type or lies out of range. */
        abstract T accept(Object raw);

        String range() { return null; }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean def) { super(path, comment, def); }
        @Override Boolean accept(Object raw) { return raw instanceof Boolean b ? b : null; }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(String path, String comment, int def, int min, int max) { super(path, comment, def); this.min = min; this.max = max; }
        @Override Integer accept(Object raw) { return (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null; }
        @Override String range() { return min + " ~ " + max; }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private final double min, max;
        DoubleValue(String path, String comment, double def, double min, double max) { super(path, comment, def); this.min = min; this.max = max; }
        @Override Double accept(Object raw) { return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null; }
        @Override String range() { return min + " ~ " + max; }
    }

    /** Reads the file (if any), replaces missing, mistyped or out-of-range values by their defaults, and writes it back with comments. */
    public void load(Path file) { apply(read(file), file); }

    /** Sets one value from text as if typed into the file, then loads: an invalid value falls back to its default. Answers the value in effect. */
    public Object set(Path file, String key, String text) {
        ConfigValue<?> target = values.stream().filter(v -> v.path.equals(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown config key " + key));
        CommentedConfig config = read(file);
        config.set(key, parse(text));
        apply(config, file);
        return target.get();
    }

    private static Object parse(String text) {
        if (text.equals("true") || text.equals("false")) return Boolean.parseBoolean(text);
        try { return Long.parseLong(text); } catch (NumberFormatException ignored) {}
        try { return Double.parseDouble(text); } catch (NumberFormatException ignored) {}
        return text;
    }

    private static CommentedConfig read(Path file) {
        if (!Files.exists(file)) return TomlFormat.newConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            return TomlFormat.instance().createParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            LOG.warn("Config file {} is not valid TOML ({}); rewriting it with defaults", file, e.getMessage());
            return TomlFormat.newConfig();
        }
    }

    private <T> void apply(CommentedConfig config, Path file) {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            setValue(v, raw, file);
            out.set(v.path, v.get());
            out.setComment(v.path, " " + v.comment + (v.range() == null ? "" : "\n Range: " + v.range()));
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer writer = Files.newBufferedWriter(file)) { TomlFormat.instance().createWriter().write(out, writer); }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> void setValue(ConfigValue<T> v, Object raw, Path file) {
        T accepted = v.accept(raw);
        if (accepted == null && raw != null) LOG.warn("Config {}: {} = {} is invalid, using default {}", file.getFileName(), v.path, raw, v.defaultValue);
        // A value out of range falls back to the default here, whereas Forge clamps a number out
        // of range to the nearer bound.
        v.value = accepted == null ? v.defaultValue : accepted;
    }
}
