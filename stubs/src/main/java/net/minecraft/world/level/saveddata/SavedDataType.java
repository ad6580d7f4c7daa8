// Stand-in for Minecraft's SavedDataType: the file id, constructor and codec of one kind of saved data.
package net.minecraft.world.level.saveddata;

import com.mojang.serialization.*;
import java.util.function.*;

public record SavedDataType<T extends SavedData>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {}
