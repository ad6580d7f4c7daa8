// Stand-in for the game's registries: one global id <-> value table per registry key, in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key)); }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    /**
     * Registration is never closed here; the game freezes its built-in registries after startup
     * and then refuses new entries.
     */
    public void register(Identifier id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        byId.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
        byValue.put(value, id);
    }
    /** Registers the vanilla entry minecraft:<path>, built from its key; answers its holder. */
    public static <T> Holder.Reference<T> vanilla(ResourceKey<? extends Registry<T>> registry, String path, Function<ResourceKey<T>, T> factory) {
        Identifier id = Identifier.withDefaultNamespace(path);
        Registry<T> r = of(registry);
        r.register(id, factory.apply(ResourceKey.create(registry, id)));
        return r.byId.get(id);
    }
    public Set<Identifier> keySet() { return byId.keySet(); }
    public Identifier getKey(T value) { return byValue.get(value); }
    /**
     * Unknown ids give null here; the game's block and item registries answer their default entry,
     * air.
     */
    public T getValue(Identifier id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }
    /** The keyed holder of a registered entry, or empty. */
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
}
