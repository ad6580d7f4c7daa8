// Stand-in for the game client of the integrated server: player, level view, screen, options, font, language, sounds, particles, HUD.
package net.minecraft.client;

import java.util.concurrent.*;
import net.minecraftforge.client.event.*;
import net.minecraft.client.gui.*;
import java.util.*;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class Minecraft {
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public ServerPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final LayeredDraw gui = new LayeredDraw();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final BlockColors blockColors = new BlockColors();
    public final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new LinkedHashMap<>();
    private final LanguageManager languageManager = new LanguageManager(options.languageCode);
    private final SoundManager soundManager = new SoundManager();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Identifier ambientLoop;

    /** Made on first use by the thread that then counts as the client thread; loads the selected language. */
    public static synchronized Minecraft getInstance() {
        if (instance == null) { instance = new Minecraft(); instance.languageManager.reload(); }
        return instance;
    }

    public LanguageManager getLanguageManager() { return languageManager; }
    public SoundManager getSoundManager() { return soundManager; }

    /** Reloads the language files now; the returned future is already complete. */
    public CompletableFuture<Void> reloadResourcePacks() {
        languageManager.reload();
        return CompletableFuture.completedFuture(null);
    }
    /** Runs at once on the client thread, otherwise on the next client tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    public void setScreen(Screen next) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(next);
        ScreenEvent.Opening.BUS.post(event);
        screen = event.getNewScreen();
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    /** Posts the client registration events on the mod's bus group: block colours, particle providers, renderers, HUD layers. */
    public void registerClient(BusGroup modBus) {
        RegisterColorHandlersEvent.Block.getBus(modBus).post(new RegisterColorHandlersEvent.Block(blockColors));
        RegisterParticleProvidersEvent.getBus(modBus).post(new RegisterParticleProvidersEvent(particleEngine));
        EntityRenderersEvent.RegisterRenderers.getBus(modBus).post(new EntityRenderersEvent.RegisterRenderers(entityRenderers));
        AddGuiOverlayLayersEvent.getBus(modBus).post(new AddGuiOverlayLayersEvent(gui));
    }

    /** The integrated server's player joins: the client follows it and closes the menu. */
    public void login(ServerPlayer player) {
        this.player = player;
        level = new ClientLevel(player.level());
        setScreen(null);
    }
    public void logout() {
        ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        soundManager.stop(ambientLoop, null);
        ambientLoop = null;
        player = null;
        level = null;
    }

    /** The respawn packet: the client takes the server's current player and that player's level. */
    public void follow() {
        if (player != null) player = player.getServer().player(player);
        if (player != null && (level == null || level.server != player.level())) level = new ClientLevel(player.level());
    }

    /** One client tick, after each server tick. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        follow();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        particleEngine.tick();
        soundManager.tick();
        playAmbientLoop();
    }

    /** The ambient loop named by the biome at the player starts on entering it, and the old one stops. */
    private void playAmbientLoop() {
        Identifier loop = player == null || level == null ? null
                : level.getBiome(player.blockPosition()).value().ambientLoop();
        if (loop == null ? ambientLoop == null : loop.equals(ambientLoop)) return;
        if (ambientLoop != null) soundManager.stop(ambientLoop, SoundSource.AMBIENT);
        ambientLoop = loop;
        if (loop != null) soundManager.play(new SimpleSoundInstance(loop, SoundSource.AMBIENT, 1.0F, 1.0F, true, player.getX(), player.getEyeY(), player.getZ()));
    }

    /** The launcher's `fog` verb: posts RenderFog and ComputeFogColor at the player's eye and prints what the mod set. */
    public String fog() {
        if (player == null || level == null) return "no level";
        Vec3 eye = new Vec3(player.getX(), player.getEyeY(), player.getZ());
        FogType type = level.getFluidState(BlockPos.containing(eye.x, eye.y, eye.z)).isEmpty() ? FogType.NONE : FogType.WATER;
        Camera camera = new Camera(eye, type);
        float far = options.renderDistance * 16.0F, near = far * 0.75F;
        ViewportEvent.RenderFog planes = new ViewportEvent.RenderFog(camera, 0.0F, near, far);
        ViewportEvent.RenderFog.BUS.post(planes);
        float light = 1.0F - level.getSkyDarken() / 15.0F; // a pale sky blue, darker at night
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(camera, 0.0F, 0.75F * light, 0.85F * light, 1.0F * light);
        ViewportEvent.ComputeFogColor.BUS.post(color);
        return String.format(Locale.ROOT, "fog %s near %.2f far %.2f (default %.1f/%.1f) colour %.3f %.3f %.3f (default %.3f %.3f %.3f)",
                type, planes.getNearPlaneDistance(), planes.getFarPlaneDistance(), near, far, color.getRed(), color.getGreen(), color.getBlue(), 0.75F * light, 0.85F * light, light);
    }

    /** The launcher's `hud` verb: renders the HUD layers into a fresh GuiGraphics and returns what was drawn. */
    public List<String> hud() {
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        gui.render(graphics, new DeltaTracker());
        return graphics.drawn;
    }

    /** The launcher's `screen` verb: the screen with its widgets, then what it draws. */
    public List<String> describeScreen() {
        if (screen == null) return List.of("no screen");
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        screen.render(graphics, 0, 0, 1.0F);
        List<String> out = new ArrayList<>(screen.describe());
        graphics.drawn.forEach(line -> out.add("  " + line));
        return out;
    }
}
