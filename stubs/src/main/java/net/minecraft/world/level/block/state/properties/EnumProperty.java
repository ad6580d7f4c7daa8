// Stand-in for Minecraft's EnumProperty: a property over an enum's constants, named by their serialized names.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.util.*;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, List<T> values) { super(name, values); }
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) { return new EnumProperty<>(name, List.of(type.getEnumConstants())); }
    @SafeVarargs public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) { return new EnumProperty<>(name, List.of(values)); }
    /**
     * Falls back to the lower-case constant name, while Minecraft's EnumProperty accepts only
     * StringRepresentable enums.
     */
    @Override public String getName(T value) { return value instanceof StringRepresentable s ? s.getSerializedName() : value.name().toLowerCase(Locale.ROOT); }
}
