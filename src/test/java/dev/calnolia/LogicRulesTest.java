/*
 * Unit checks on the mod's rule logic: bestiary snapshot masks and kill arrays, the bestiary sync
 * packet round trip, the biome event codec's defaults and clamping, string length caps on packets,
 * biome lookup by path, compass direction names and the distance windows of horror abilities. Most
 * asserts build values directly. The bestiary test also writes into the persistent data of the
 * shared L.player, then reads it back through BestiaryProgress.
 */
package dev.calnolia;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import dev.calnolia.bestiary.BestiaryProgress;
import dev.calnolia.bestiary.BestiarySnapshot;
import dev.calnolia.entity.HorrorAbility;
import dev.calnolia.entity.HorrorKind;
import dev.calnolia.network.packet.*;
import dev.calnolia.util.CompassMath;
import dev.calnolia.world.event.BiomeEventData;
import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.world.event.BiomeEventType;
import dev.calnolia.worldgen.ModBiomes;
import io.netty.buffer.Unpooled;
import java.util.function.BiConsumer;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class LogicRulesTest extends Base {
    /**
     * Wraps a fresh, growable unpooled Netty buffer, so each encode starts empty.
     */
    static FriendlyByteBuf buf() { return new FriendlyByteBuf(Unpooled.buffer()); }

    @Test
    void bestiaryMasksKillsAndPacketCount() {
        // Masks of -1 set every bit, but the snapshot keeps only 10 biome bits (1023) and 20 mob
        // bits. The kills {5, -2} become {5, 0} padded to 20 entries.
        BestiarySnapshot s = new BestiarySnapshot(-1, -1, new int[]{5, -2});
        assertEquals(1023, s.discoveredBiomesMask());
        assertEquals((1 << 20) - 1, s.discoveredMobsMask());
        assertArrayEquals(new int[]{5, 0}, java.util.Arrays.copyOf(s.killsArray(), 2));
        assertEquals(20, s.killsArray().length);
        assertFalse(s.hasBiome("nope"));
        // The raw buffer is kept so the test can check that decode consumed every byte encode
        // wrote.
        io.netty.buffer.ByteBuf raw = Unpooled.buffer();
        FriendlyByteBuf b = new FriendlyByteBuf(raw);
        BestiarySyncPacket.encode(new BestiarySyncPacket(3, 8, new int[25]), b);
        BestiarySyncPacket p = BestiarySyncPacket.decode(b);
        assertEquals(0, raw.readableBytes());
        // The 25 kills sent come back as 20 entries.
        assertEquals(20, p.kills().length);
        var d = L.player.getPersistentData();
        // Seeds stored kills with a negative entry. The moss stalker count starts at 7, and two
        // recorded kills give the 9 asserted below.
        d.putIntArray("calnolia_bestiary_kills", new int[]{7, -4});
        BestiaryProgress.discoverBiome(L.player, "emberwood");
        // A repeat discovery returns false. So does plains.
        assertFalse(BestiaryProgress.discoverBiome(L.player, "emberwood"));
        assertFalse(BestiaryProgress.discoverBiome(L.player, "plains"));
        BestiaryProgress.recordKill(L.player, HorrorKind.MOSS_STALKER);
        // Only the first kill of a kind returns true; the count still rises.
        assertFalse(BestiaryProgress.recordKill(L.player, HorrorKind.MOSS_STALKER));
        BestiarySnapshot after = BestiaryProgress.snapshot(L.player);
        assertEquals(9, after.kills(HorrorKind.MOSS_STALKER));
        assertEquals(0, after.kills(HorrorKind.BLOODWOOD_REAPER));
        assertTrue(after.hasBiome("emberwood") && after.hasMob(HorrorKind.MOSS_STALKER));
    }

    @Test
    void eventDataCodecDefaultsClampsAndCycle() {
        // Empty JSON yields the defaults: no event, no biome, phase 0 and 12000 ticks remaining
        // out of 12000.
        BiomeEventData fresh = BiomeEventData.CODEC.fromJson(JsonParser.parseString("{}"));
        assertEquals(new BiomeEventSnapshot("", "", 0, 12000, 12000), fresh.snapshot());
        // The unknown event id "zzz" is kept as is. Remaining -5 is raised to 0 and total 0 is
        // raised to 1.
        BiomeEventData c = BiomeEventData.CODEC.fromJson(JsonParser.parseString("{\"event\":\"zzz\",\"phase\":2,\"ticks_remaining\":-5,\"total_ticks\":0}"));
        assertEquals(new BiomeEventSnapshot("zzz", "", 2, 0, 1), c.snapshot());
        // Ticking at 0 remaining stays at 0 rather than going negative.
        c.tick();
        assertEquals(0, c.ticksRemaining());
        // A duration of 0 still gives 1 tick of 1. The biome path is filled in from the event
        // type.
        c.set(BiomeEventType.WHITEOUT, BiomeEventSnapshot.ACTIVE, 0);
        assertEquals(new BiomeEventSnapshot("whiteout", "frostbloom_tundra", 2, 1, 1), c.snapshot());
        // Returns 0 and advances the counter, which the codec then carries: the decoded copy hands
        // out 1.
        assertEquals(0, c.nextSequence());
        BiomeEventData back = BiomeEventData.CODEC.fromJson(BiomeEventData.CODEC.toJson(c));
        assertEquals(c.snapshot(), back.snapshot());
        assertEquals(1, back.nextSequence());
        assertTrue(back.snapshot().active());
        // A blank event id is not active even in phase 2 with ticks left.
        assertFalse(new BiomeEventSnapshot(" ", "", 2, 5, 10).active());
        // 300 of 600 ticks gives 0.5 either way round; NONE gives 0.
        assertEquals(0.5f, new BiomeEventSnapshot("x", "", 1, 300, 600).progress());
        assertEquals(0f, BiomeEventSnapshot.NONE.progress());
    }

    /**
     * Encoding into a fresh buffer must throw some RuntimeException, whatever its exact type.
     */
    static <T> void tooLong(BiConsumer<T, FriendlyByteBuf> enc, T packet) {
        assertThrows(RuntimeException.class, () -> enc.accept(packet, buf()));
    }

    @Test
    void packetLengthCaps() {
        // The caps checked are 128 chars for biome paths, 64 for event ids and 32 for the seventh
        // SearchResultPacket field.
        String s64 = "a".repeat(64), s128 = "a".repeat(128);
        FriendlyByteBuf b = buf();
        SearchBiomePacket.encode(new SearchBiomePacket(s128), b);
        assertEquals(s128, SearchBiomePacket.decode(b).biomePath());
        tooLong(SearchBiomePacket::encode, new SearchBiomePacket(s128 + "a"));
        tooLong(SelectBiomePacket::encode, new SelectBiomePacket(s128 + "a"));
        tooLong(BiomeEventSyncPacket::encode, new BiomeEventSyncPacket(s64 + "a", "", 0, 0, 0));
        tooLong(SearchResultPacket::encode, new SearchResultPacket(true, "", 0, 0, 0, 0, "a".repeat(33), 0, ""));
        tooLong(OpenCompassScreenPacket::encode, new OpenCompassScreenPacket(s128 + "a", false, 0, 0, 0, 0));
        FriendlyByteBuf big = buf();
        // Writes 129 chars under a looser limit of 200, so only decode's own cap can reject it.
        big.writeUtf(s128 + "a", 200);
        assertThrows(RuntimeException.class, () -> SearchBiomePacket.decode(big));
        // Record equality checks that all nine fields survive, including a negative int, a double
        // and a long.
        SearchResultPacket r = new SearchResultPacket(true, "emberwood", 1, -2, 3, 4.5, "NE", 7L, "k");
        FriendlyByteBuf rb = buf();
        SearchResultPacket.encode(r, rb);
        assertEquals(r, SearchResultPacket.decode(rb));
    }

    @Test
    void byPathAndDirections() {
        // Accepts a bare path or the calnolia namespace. It rejects another namespace, null and an
        // empty path.
        assertEquals(ModBiomes.EMBERWOOD, ModBiomes.byPath("emberwood").orElseThrow());
        assertEquals(ModBiomes.EMBERWOOD, ModBiomes.byPath("calnolia:emberwood").orElseThrow());
        assertTrue(ModBiomes.byPath("minecraft:emberwood").isEmpty());
        assertTrue(ModBiomes.byPath(null).isEmpty());
        assertTrue(ModBiomes.byPath("calnolia:").isEmpty());
        // A zero offset gives "-". Negative z reads as north.
        assertEquals("-", CompassMath.direction(0, 0));
        assertEquals("N", CompassMath.direction(0, -5));
        // (10, -3) gives plain E, while (-10, -9) gives NW, so a small off-axis part does not make
        // a diagonal.
        assertEquals("E", CompassMath.direction(10, -3));
        assertEquals("SW", CompassMath.direction(-4, 4));
        assertEquals("NW", CompassMath.direction(-10, -9));
    }

    @Test
    void abilityDistanceBounds() {
        HorrorAbility m = HorrorAbility.MOONSHADE;
        // Both bounds are inclusive: 9.0 and 144.0 pass, while 8.99 and 144.01 fail.
        assertTrue(m.acceptsDistance(9.0) && m.acceptsDistance(144.0));
        assertFalse(m.acceptsDistance(8.99) || m.acceptsDistance(144.01));
        assertTrue(HorrorAbility.MOSS_STALKER.acceptsDistance(0.0));
        assertFalse(HorrorAbility.MOSS_STALKER.acceptsDistance(25.01));
        // Every HorrorKind's ability is the HorrorAbility constant of the same name.
        for (HorrorKind k : HorrorKind.values()) assertEquals(k.name(), k.ability().name());
    }
}
