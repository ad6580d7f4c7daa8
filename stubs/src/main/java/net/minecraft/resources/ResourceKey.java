// Stand-in for the game's typed registry key: a registry id plus an entry id.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Compared by value here; the game interns keys so equal ones are one object.
 */
public final class ResourceKey<T> {
    private final Identifier registry, id;

    private ResourceKey(Identifier registry, Identifier id) { this.registry = registry; this.id = id; }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) { return new ResourceKey<>(registryKey.id, id); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id); }
    public Identifier identifier() { return id; }
    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.id.equals(id); }
    @Override public int hashCode() { return 31 * registry.hashCode() + id.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + id + "]"; }
}
