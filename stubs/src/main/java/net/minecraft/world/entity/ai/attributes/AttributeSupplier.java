// Stand-in for the game's AttributeSupplier: base attribute values of an entity type, built by its Builder.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public final class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = Map.copyOf(values); }
    public static Builder builder() { return new Builder(); }
    /** A fresh, mutable map of base values for one entity. */
    public Map<Holder<Attribute>, Double> createBaseValues() { return new LinkedHashMap<>(values); }

    public static final class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();
        public Builder add(Holder<Attribute> a) { return add(a, a.value().defaultValue()); }
        public Builder add(Holder<Attribute> a, double v) { values.put(a, v); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
