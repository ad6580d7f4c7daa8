/*
 * Persists the single global biome event cycle as saved data: current event id, phase, countdown
 * and its starting length, plus a counter. Missing codec fields fall back to the same defaults as
 * the no-argument constructor. The manager ticks it, switches phases with set and reads it through
 * snapshot, and each mutator marks the data dirty so it gets written out.
 */
package dev.calnolia.world.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class BiomeEventData extends SavedData {
    public static final Codec<BiomeEventData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("event", "").forGetter(data -> data.eventId),
            Codec.INT.optionalFieldOf("phase", BiomeEventSnapshot.QUIET).forGetter(data -> data.phase),
            Codec.INT.optionalFieldOf("ticks_remaining", 12_000).forGetter(data -> data.ticksRemaining),
            Codec.INT.optionalFieldOf("total_ticks", 12_000).forGetter(data -> data.totalTicks),
            Codec.INT.optionalFieldOf("sequence", 0).forGetter(data -> data.sequence)
    ).apply(instance, BiomeEventData::new));

    /**
     * Stored under "calnolia_biome_events"; the no-argument constructor supplies the fresh state
     * when nothing is saved.
     */
    public static final SavedDataType<BiomeEventData> TYPE = new SavedDataType<>(
            "calnolia_biome_events", BiomeEventData::new, CODEC, null);

    private String eventId;
    private int phase;
    private int ticksRemaining;
    private int totalTicks;
    private int sequence;

    public BiomeEventData() {
        this("", BiomeEventSnapshot.QUIET, 12_000, 12_000, 0);
    }

    /**
     * Clamps loaded values: remaining ticks not below 0, total not below 1 so progress never
     * divides by zero, sequence not below 0; id and phase are kept as read.
     */
    private BiomeEventData(String eventId, int phase, int ticksRemaining, int totalTicks, int sequence) {
        this.eventId = eventId;
        this.phase = phase;
        this.ticksRemaining = Math.max(0, ticksRemaining);
        this.totalTicks = Math.max(1, totalTicks);
        this.sequence = Math.max(0, sequence);
    }

    public BiomeEventSnapshot snapshot() {
        // An id that matches no type gives an empty biome id in the snapshot.
        BiomeEventType type = BiomeEventType.byId(eventId).orElse(null);
        return new BiomeEventSnapshot(eventId, type == null ? "" : type.biome().identifier().getPath(),
                phase, ticksRemaining, totalTicks);
    }

    /**
     * Stops at zero and marks dirty only when the count actually changed.
     */
    public void tick() {
        if (ticksRemaining > 0) {
            ticksRemaining--;
            setDirty();
        }
    }

    public void set(BiomeEventType type, int phase, int ticks) {
        this.eventId = type == null ? "" : type.id();
        this.phase = phase;
        // Both counters restart at the same value, and anything below 1 becomes 1, so the next
        // tick reaches zero; a null type stores an empty id.
        this.ticksRemaining = this.totalTicks = Math.max(1, ticks);
        setDirty();
    }

    public int phase() { return phase; }
    public int ticksRemaining() { return ticksRemaining; }
    /**
     * Returns the value before incrementing: the first call returns 0, the next 1.
     */
    public int nextSequence() { setDirty(); return sequence++; }
}
