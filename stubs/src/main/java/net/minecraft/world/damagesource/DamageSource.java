// Stand-in for the game's DamageSource: a damage type with the direct and the causing entity; is(tag) asks the type's tags.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    private final @Nullable Entity direct, causing;

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
    public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }
    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
    public @Nullable Entity getEntity() { return causing; }
    public @Nullable Entity getDirectEntity() { return direct; }
}
