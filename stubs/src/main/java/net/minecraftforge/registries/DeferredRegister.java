// Stand-in for Forge's DeferredRegister: collects named suppliers and fills the global registry when the loader fires registration.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    /**
     * Held in a static map rather than as bus listeners, unlike Forge, where attaching listens for
     * RegisterEvent; entries wait here until fireRegistrations.
     */
    private static final Map<BusGroup, List<DeferredRegister<?>>> ATTACHED = new IdentityHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final String namespace;
    private final Map<String, RegistryObject<? extends T>> entries = new LinkedHashMap<>();
    boolean fired;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String namespace) { this.registry = registry; this.namespace = namespace; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry.key(), namespace); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        if (fired) throw new IllegalStateException("Registration already fired for " + registry.identifier() + ", too late for " + id);
        if (entries.containsKey(name)) throw new IllegalArgumentException("Duplicate registration " + id);
        RegistryObject<I> object = new RegistryObject<>(id, this, () -> {
            I value = supplier.get();
            Registry.of(registry).register(id, value);
            return value;
        });
        entries.put(name, object);
        return object;
    }

    public ResourceKey<T> key(String name) { return ResourceKey.create(registry, Identifier.fromNamespaceAndPath(namespace, name)); }

    public synchronized void register(BusGroup group) {
        synchronized (ATTACHED) { ATTACHED.computeIfAbsent(group, g -> new ArrayList<>()).add(this); }
    }

    /**
     * For the launcher: creates and registers every entry of every register attached to the group,
     * blocks first, then items, then the rest in the order they were attached. Answers the entry count per registry.
     */
    public static Map<String, Integer> fireRegistrations(BusGroup group) {
        List<DeferredRegister<?>> list;
        synchronized (ATTACHED) { list = new ArrayList<>(ATTACHED.getOrDefault(group, List.of())); }
        list.sort(Comparator.comparingInt(r -> r.registry.equals(Registries.BLOCK) ? 0 : r.registry.equals(Registries.ITEM) ? 1 : 2));
        list.forEach(r -> r.fired = true);
        Map<String, Integer> count = new LinkedHashMap<>();
        // All registries are filled in this one call with no event between them, unlike Forge's
        // separate RegisterEvent for each registry.
        for (DeferredRegister<?> r : list) for (RegistryObject<?> o : r.entries.values()) { o.get(); count.merge(r.registry.identifier().getPath(), 1, Integer::sum); }
        return count;
    }
}
