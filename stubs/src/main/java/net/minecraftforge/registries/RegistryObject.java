// Stand-in for Forge's RegistryObject: a named entry of a DeferredRegister, created and registered when registration fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private final DeferredRegister<?> owner;
    private final Supplier<T> creator;
    private T value;

    RegistryObject(Identifier id, DeferredRegister<?> owner, Supplier<T> creator) { this.id = id; this.owner = owner; this.creator = creator; }

    public Identifier getId() { return id; }

    /** Once registration has fired, an entry asked for before its turn (a block inside an item's supplier) is created right away. */
    @Override
    public synchronized T get() {
        if (value == null) {
            if (!owner.fired) throw new IllegalStateException("Registry object not present: " + id);
            value = creator.get();
        }
        return value;
    }
}
