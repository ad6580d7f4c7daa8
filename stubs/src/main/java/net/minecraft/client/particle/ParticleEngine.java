// Stand-in for the particle engine: counts spawned particles by type; types with a provider get a live particle that ticks.
package net.minecraft.client.particle;

import net.minecraft.core.particles.*;
import java.io.*;
import com.google.gson.*;
import java.util.*;
import host.Launcher;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<String, Integer> spawned = new TreeMap<>();
    private final List<Particle> live = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    /** The sprites listed in assets/<ns>/particles/<path>.json; a missing file is reported and gives an empty set. */
    public SpriteSet spriteSet(ParticleType<?> type) {
        Identifier id = Registry.of(Registries.PARTICLE_TYPE).getKey(type);
        String file = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        List<Identifier> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) Launcher.print("[particles] missing " + file);
            else for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
                sprites.add(Identifier.parse(e.getAsString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(file, e);
        }
        return random -> sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size()));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> void add(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        spawned.merge(String.valueOf(Registry.of(Registries.PARTICLE_TYPE).getKey(options.getType())), 1, Integer::sum);
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
        // Live particles are kept without limit here, unlike the game's engine, which caps each
        // render layer and drops the oldest once it is full.
        if (particle != null) live.add(particle);
    }

    public void tick() {
        for (Particle p : new ArrayList<>(live)) p.tick();
        live.removeIf(p -> !p.isAlive());
    }

    /** The launcher's `particles` verb: spawn counts by type since the start, then the live particles. */
    public List<String> report() {
        List<String> out = new ArrayList<>();
        spawned.forEach((type, n) -> out.add(type + " x" + n));
        out.add(live.size() + " live");
        live.stream().limit(8).forEach(p -> out.add("  " + p));
        return out;
    }
}
