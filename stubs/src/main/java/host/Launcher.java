// Stand-in for the game program: boots the mod as the game does and plays it from typed lines.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.reflect.*;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import software.bernie.geckolib.animatable.GeoEntity;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.SimpleChannel;

/**
 * Boots the mod the way the game's loader would, then drives one server with a single player named
 * Player from typed lines, each verb calling game methods directly. The mod is constructed once
 * per JVM; later boot calls only restart the server when the run folder changes or it was stopped.
 * Output goes through print, which run and boot capture so callers get back the text of each line.
 */
public final class Launcher {
    private static PrintStream out = System.out;
    private static boolean echo;
    private static StringBuilder capture;
    private static Launcher instance;
    private static BusGroup modBus;
    private static String modId;
    private static FMLJavaModLoadingContext context;

    /** Every stand-in that shows something to the user (chat, action bar, logs of what ran) prints through here. */
    public static void print(String line) {
        if (capture != null) capture.append(line).append('\n');
        if (echo || capture == null) out.println(line);
    }

    private Path dir;
    public MinecraftServer server;
    public ServerPlayer player;
    /** What boot printed. */
    public String bootLog = "";

    public static void main(String[] args) throws IOException {
        echo = true;
        Launcher l = boot(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.stripLeading();
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.strip().equals("stop")) break;
            print("> " + line);
            l.run(line);
        }
        l.run("stop");
        System.exit(0);
    }

    /** Loads the mod once per JVM, then (re)starts the server in runDir and logs the player in. */
    public static synchronized Launcher boot(Path runDir) {
        StringBuilder prev = capture;
        capture = new StringBuilder();
        try {
            if (instance == null) {
                instance = new Launcher();
                instance.dir = runDir;
                net.minecraft.client.Options.file = runDir.resolve("options.txt");
                loadMod(runDir);
                instance.startServer();
            } else if (instance.server == null || !instance.dir.equals(runDir)) {
                if (instance.server != null) instance.stopServer();
                instance.dir = runDir;
                instance.startServer();
            }
            instance.bootLog = capture.toString();
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("boot failed: " + e + "\n" + capture, e);
        } finally {
            capture = prev;
        }
    }

    // ---- loading the mod ----
    private static void loadMod(Path runDir) throws Exception {
        // Log lines (slf4j-simple) and anything written to System.out print through here as well.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.showShortLogName", "true");
        // Under `mvn exec:java` Maven's own slf4j binding is in charge (quiet with -q): these per-logger levels still apply.
        for (String p : List.of("dev", "net", "com", "host")) System.setProperty("org.slf4j.simpleLogger.log." + p, "info");
        System.setOut(new PrintStream(new OutputStream() {
            final ByteArrayOutputStream b = new ByteArrayOutputStream();
            @Override public void write(int c) {
                if (c != '\n') { b.write(c); return; }
                print(b.toString(StandardCharsets.UTF_8).stripTrailing());
                b.reset();
            }
        }, true, StandardCharsets.UTF_8));
        ClassLoader cl = Launcher.class.getClassLoader();
        URI toml = Objects.requireNonNull(cl.getResource("META-INF/mods.toml"), "no META-INF/mods.toml on the classpath").toURI();
        Config cfg;
        try (Reader r = new InputStreamReader(toml.toURL().openStream(), StandardCharsets.UTF_8)) { cfg = new TomlParser().parse(r); }
        List<Config> mods = cfg.get("mods");
        // Only the first entry under mods is loaded, whereas Forge sets up every mod the file
        // lists.
        modId = mods.get(0).get("modId");
        print("[boot] mods.toml: " + modId + " " + mods.get(0).get("version"));
        List<Class<?>> classes = modClasses(toml);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class"));
        context = new FMLJavaModLoadingContext(modId, runDir.resolve("config"));
        modBus = context.getModBusGroup();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        print("[boot] constructed " + modClass.getName());
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !s.modid().equals(modId)) continue;
            Class.forName(c.getName(), true, cl);
            int n = 0;
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
                m.setAccessible(true);
                EventBus.of(m.getParameterTypes()[0], modBus).addListener(e -> invoke(m, e));
                n++;
            }
            print("[boot] subscriber " + c.getSimpleName() + ": " + n + " listeners");
        }
        var regs = net.minecraftforge.registries.DeferredRegister.fireRegistrations(modBus);
        print("[boot] registered " + regs.values().stream().mapToInt(i -> i).sum() + " entries: " + regs);
        post(new net.minecraftforge.event.entity.EntityAttributeCreationEvent()).getAttributes().forEach(net.minecraft.world.entity.ai.attributes.DefaultAttributes::put);
        post(new net.minecraftforge.event.entity.SpawnPlacementRegisterEvent()).getEntries().forEach(net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.Entry::install);
        net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent.fire(modBus);
        Minecraft mc = Minecraft.getInstance();
        mc.registerClient(modBus);
        print("[boot] language " + mc.getLanguageManager().getSelected());
        Registry<net.minecraft.world.item.CreativeModeTab> tabs = Registry.of(Registries.CREATIVE_MODE_TAB);
        for (Identifier t : tabs.keySet()) if (t.getNamespace().equals(modId)) {
            // Runs of one item class and stack size, with the first and last id of each.
            var tab = tabs.getValue(t);
            List<ItemStack> items = tab.getDisplayItems();
            StringJoiner j = new StringJoiner("; ");
            for (int i = 0, k; i < items.size(); i = k) {
                String c = items.get(i).getItem().getClass().getSimpleName() + "/" + items.get(i).getMaxStackSize();
                for (k = i + 1; k < items.size() && c.equals(items.get(k).getItem().getClass().getSimpleName() + "/" + items.get(k).getMaxStackSize()); k++) ;
                j.add(c + " x" + (k - i) + " " + stack(items.get(i)).substring(2) + (k - i > 1 ? " .. " + stack(items.get(k - 1)).substring(2) : ""));
            }
            print("[boot] creative tab " + t + " \"" + tab.getDisplayName().getString() + "\" icon " + stack(tab.getIconItem()) + ", " + items.size() + " items: " + j);
        }
        mc.setScreen(new TitleScreen());
        mc.describeScreen().forEach(l -> print("[boot] " + l));
    }

    private static void invoke(Method m, Object e) {
        try { m.invoke(null, e); }
        catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause()); }
        catch (IllegalAccessException x) { throw new RuntimeException(x); }
    }

    /** Posts an event on its bus (its static BUS or the mod bus group's). */
    public static <E> E post(E event) {
        EventBus.of(event.getClass(), modBus).post(event);
        return event;
    }

    /** The classes compiled beside mods.toml (a directory or a jar), loaded without running their static blocks. */
    private static List<Class<?>> modClasses(URI toml) throws IOException {
        String s = toml.toString();
        List<String> names = new ArrayList<>();
        if (s.startsWith("jar:")) {
            try (FileSystem fs = FileSystems.newFileSystem(URI.create(s.substring(0, s.indexOf("!/"))), Map.of())) { scan(fs.getPath("/"), names); }
        } else scan(Path.of(toml).getParent().getParent(), names);
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            try { out.add(Class.forName(n, false, Launcher.class.getClassLoader())); } catch (Throwable ignored) { }
        }
        return out;
    }

    private static void scan(Path root, List<String> names) throws IOException {
        try (Stream<Path> st = Files.walk(root)) {
            st.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                try {
                    // Only classes carrying the loader's annotations are candidates.
                    String b = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                    // A plain byte search stands in for the loader's class scanning, so any class
                    // whose constant pool mentions a type under that package prefix qualifies,
                    // whether or not it is annotated.
                    if (!b.contains("Lnet/minecraftforge/fml/common/Mod")) return;
                    String rel = root.relativize(p).toString().replace('\\', '/');
                    names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
                } catch (IOException ignored) { }
            });
        }
    }

    // ---- server and player ----
    private void startServer() {
        server = new MinecraftServer(dir.resolve("world"));
        post(new net.minecraftforge.event.RegisterCommandsEvent(server.getCommands().getDispatcher()));
        print("[server] started, levels " + server.levelKeys());
        login();
    }

    private void stopServer() {
        logout();
        server.stop();
        server = null;
        print("[server] saved and stopped");
    }

    private void login() {
        player = server.login("Player");
        Minecraft.getInstance().login(player);
        post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
        SimpleChannel.deliverPending();
        print("[login] " + player.getGameProfile().name() + " " + where());
    }

    private void logout() {
        Minecraft.getInstance().logout();
        server.logout(player);
        print("[logout] " + player.getGameProfile().name() + " saved");
    }

    // ---- verbs ----
    /** Runs one typed line and returns what it printed. */
    public String run(String line) {
        StringBuilder prev = capture;
        capture = new StringBuilder();
        try {
            verb(line.startsWith("suggest ") ? line.stripLeading() : line.strip()); // a completion keeps its trailing space
            SimpleChannel.deliverPending();
            if (server != null && player != null) follow();
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            print("error: " + e.getMessage());
        } catch (Exception | AssertionError e) {
            print("error: " + e);
            if (System.getenv("LAUNCHER_TRACE") != null) e.printStackTrace(out);
        }
        String s = capture.toString();
        capture = prev;
        if (prev != null) prev.append(s);
        return s;
    }

    private void verb(String line) throws Exception {
        if (server == null) { print("server stopped (boot again to start it)"); return; }
        follow();
        Minecraft mc = Minecraft.getInstance();
        if (line.startsWith("/")) { command(line.substring(1), false); return; }
        String[] a = line.split("\\s+");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        ServerLevel level = (ServerLevel) player.level();
        switch (a[0]) {
            case "console" -> command(rest.startsWith("/") ? rest.substring(1) : rest, true);
            case "suggest" -> {
                List<String> s = server.getCommands().getDispatcher().getCompletionSuggestions(rest.startsWith("/") ? rest.substring(1) : rest, player.createCommandSourceStack());
                print(s.isEmpty() ? "no suggestions" : String.join(" ", s));
            }
            case "op" -> { player.setPermissionLevel(Integer.parseInt(a[1])); print("permission level " + a[1]); }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                // Server and client ticks alternate on this one thread, with queued packets
                // delivered after each, so a tick's effects show within the same step; the game
                // runs its integrated server on a thread of its own.
                for (int i = 0; i < n; i++) { server.tickServer(); SimpleChannel.deliverPending(); mc.tick(); SimpleChannel.deliverPending(); follow(); }
                print("ticked " + n + ", game time " + level(player).getGameTime() + ", day time " + level(player).getDayTime() + ", player hp " + fmt(player.getHealth()) + " at " + pos(player.position()));
            }
            case "tp" -> { player.teleportTo(d(a[1]), d(a[2]), d(a[3])); print(where()); }
            case "dim" -> {
                ResourceKey<Level> k = switch (a[1]) { case "the_nether" -> Level.NETHER; case "the_end" -> Level.END; default -> Level.OVERWORLD; };
                player = server.changeDimension(player, server.getLevel(k));
                print("at " + pos(player.position()) + " in " + dimName(player.level()));
            }
            case "time" -> { level.setDayTime(Long.parseLong(a[1])); print("day time " + level.getDayTime()); }
            case "weather" -> { level.setRaining(a[1].equals("rain")); print("raining " + level.isRaining()); }
            case "difficulty" -> { server.setDifficulty(Difficulty.valueOf(a[1].toUpperCase(Locale.ROOT))); print("difficulty " + server.getDifficulty()); }
            case "gamemode" -> { player.setGameMode(GameType.valueOf(a[1].toUpperCase(Locale.ROOT))); print("game mode " + player.gameMode()); }
            case "sneak" -> { player.setShiftKeyDown(a[1].equals("on")); print("sneaking " + player.isShiftKeyDown()); }
            case "give" -> {
                ItemStack st = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                String d = stack(st);
                if (!player.getInventory().add(st)) player.drop(st, false);
                print("gave " + d);
            }
            case "hold" -> hold(new ItemStack(item(a[1])));
            case "offhand" -> { player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(item(a[1]))); print("off hand " + stack(player.getOffhandItem())); }
            case "wear" -> {
                ItemStack st = new ItemStack(item(a[1]));
                EquipmentSlot slot = player.getEquipmentSlotForItem(st);
                player.setItemSlot(slot, st);
                print("wearing " + stack(st) + " on " + slot.name().toLowerCase(Locale.ROOT));
            }
            case "inv" -> {
                if (rest.equals("clear")) for (int i = 0; i < player.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, ItemStack.EMPTY);
                inv();
            }
            case "use" -> {
                ItemStack st = player.getMainHandItem();
                String d = stack(st);
                print("use " + d + ": " + st.use(level, player, InteractionHand.MAIN_HAND));
            }
            case "useon" -> useOn(level, bp(a, 1));
            case "eat" -> {
                ItemStack st = player.getMainHandItem();
                String d = stack(st);
                player.setItemInHand(InteractionHand.MAIN_HAND, st.finishUsingItem(level, player));
                print("ate " + d + ", effects " + effects(player));
            }
            case "setblock" -> { BlockPos p = bp(a, 1); level.setBlock(p, block(a[4]).defaultBlockState(), 3); print(blockLine(level, p)); }
            case "fill" -> {
                BlockPos p1 = bp(a, 1), p2 = bp(a, 4);
                BlockState st = block(a[7]).defaultBlockState();
                int n = 0;
                // Unlike the game's /fill, no volume limit applies and every position is set even
                // if it already holds that block, so the count is the full box size: corners 0 0 0
                // and 1 1 1 give 8.
                for (int x = Math.min(p1.getX(), p2.getX()); x <= Math.max(p1.getX(), p2.getX()); x++)
                    for (int y = Math.min(p1.getY(), p2.getY()); y <= Math.max(p1.getY(), p2.getY()); y++)
                        for (int z = Math.min(p1.getZ(), p2.getZ()); z <= Math.max(p1.getZ(), p2.getZ()); z++) { level.setBlock(new BlockPos(x, y, z), st, 3); n++; }
                print("filled " + n + " blocks with " + id(Registries.BLOCK, st.getBlock()));
            }
            case "block" -> print(blockLine(level, bp(a, 1)));
            case "place" -> place(level, a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]));
            case "summon" -> {
                EntityType<?> t = reg(Registries.ENTITY_TYPE, a[1]);
                Entity e = t.create(level);
                e.setPos(d(a[2]), d(a[3]), d(a[4]));
                level.addFreshEntity(e);
                print("summoned " + entity(e));
            }
            case "entities" -> {
                Set<Object> shown = new HashSet<>();
                for (Entity e : level.getAllEntities()) print(entity(e, shown));
            }
            case "hurt" -> {
                Entity e = byId(a[1]);
                // Without a type the player strikes; a named type has no attacker (kill credit goes to the last player who hit).
                var src = a.length > 3 ? level.damageSources().source(ResourceKey.create(Registries.DAMAGE_TYPE, idOf(Registries.DAMAGE_TYPE, a[3])), null)
                        : level.damageSources().playerAttack(player);
                boolean hit = e.hurtServer(level, src, Float.parseFloat(a[2]));
                print((hit ? "hurt " : "no damage to ") + entity(e));
            }
            case "kill" -> { Entity e = byId(a[1]); e.kill(level); print("killed " + entity(e)); }
            case "die" -> {
                player.kill(level);
                follow();
            }
            case "relog" -> { logout(); login(); }
            case "restart" -> { stopServer(); startServer(); }
            case "screen" -> mc.describeScreen().forEach(Launcher::print);
            case "click" -> { print(screen(mc).click(rest)); print("screen " + name(mc.screen)); }
            case "type" -> print(screen(mc).type(rest));
            case "scroll" -> print("scrolled: " + screen(mc).scroll(d(a[1]), d(a[2]), d(a[3])));
            case "esc" -> { screen(mc).onClose(); print("screen " + name(mc.screen)); }
            case "hud" -> { List<String> h = mc.hud(); if (h.isEmpty()) print("hud: nothing drawn"); h.forEach(Launcher::print); }
            case "fog" -> print(mc.fog());
            case "particles" -> mc.particleEngine.report().forEach(Launcher::print);
            case "sounds" -> mc.getSoundManager().report().forEach(Launcher::print);
            case "config" -> config(a[1], a[2], a[3]);
            case "stop" -> stopServer();
            default -> print("unknown verb " + a[0]);
        }
    }

    /** Follows the player object the server now has (a death respawns a clone) and says so. */
    private void follow() {
        ServerPlayer now = server.player(player);
        if (now == player) return;
        print("[respawn] " + (!player.isAlive() ? "died, " : "") + "now at " + pos(now.position()) + " in " + dimName(now.level()) + ", health " + fmt(now.getHealth()));
        player = now;
    }

    private String where() { return "at " + pos(player.position()) + " in " + dimName(player.level()) + ", biome " + biome(player.level(), player.blockPosition()); }

    private void command(String cmd, boolean console) {
        var src = console ? server.createCommandSourceStack() : player.createCommandSourceStack();
        int r = server.getCommands().performPrefixedCommand(src, cmd);
        print("result " + r);
    }

    private void inv() {
        var inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack st = inv.getItem(i);
            if (st.isEmpty()) continue;
            String s = "slot " + i + (i == inv.getSelectedSlot() ? "*" : "") + ": " + stack(st);
            var cd = st.get(DataComponents.CUSTOM_DATA);
            if (cd != null) s += " custom_data=" + cd.copyTag();
            var lt = st.get(DataComponents.LODESTONE_TRACKER);
            if (lt != null) s += " lodestone=" + lt.target().map(g -> g.dimension().identifier() + " " + xyz(g.pos())).orElse("none") + " tracked=" + lt.tracked();
            print(s);
        }
    }

    /** Selects a hotbar slot holding the item (or an empty one for air), else puts a new stack in a free hotbar slot or the selected one. */
    private void hold(ItemStack st) {
        var inv = player.getInventory();
        int slot = -1;
        for (int i = 8; i >= 0; i--) if (st.isEmpty() ? inv.getItem(i).isEmpty() : inv.getItem(i).is(st.getItem())) slot = i;
        for (int i = 8; i >= 0 && slot < 0 && !st.isEmpty(); i--) if (inv.getItem(i).isEmpty()) { slot = i; inv.setItem(i, st); }
        if (slot < 0) inv.setItem(slot = inv.selected, st);
        inv.selected = slot;
        print("main hand (slot " + slot + ") " + stack(player.getMainHandItem()));
    }

    private void useOn(ServerLevel level, BlockPos p) {
        ItemStack st = player.getMainHandItem();
        String d = stack(st);
        BlockState state = level.getBlockState(p);
        BlockHitResult hit = new BlockHitResult(Direction.UP, p);
        var r = state.useItemOn(st, level, player, InteractionHand.MAIN_HAND, hit);
        if (r == net.minecraft.world.InteractionResult.TRY_WITH_EMPTY_HAND) r = state.useWithoutItem(level, player, hit);
        if (!r.consumesAction() && !st.isEmpty()) r = st.useOn(new net.minecraft.world.item.context.UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        print("use " + d + " on " + xyz(p) + ": " + r + "; " + blockLine(level, p) + "; above " + blockLine(level, p.above()));
    }

    private void place(ServerLevel level, String name, int x, int z) {
        int y = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE_WG, x, z);
        BlockPos p = new BlockPos(x, y, z);
        var feature = find(Registries.FEATURE, name);
        var configured = find(Registries.CONFIGURED_FEATURE, name);
        var placed = find(Registries.PLACED_FEATURE, name);
        boolean ok = feature != null ? level.placeFeature(feature, p) : configured != null ? level.placeConfiguredFeature(configured, p)
                : placed != null ? level.placePlacedFeature(placed, p) : fail("no feature " + name);
        print("place " + name + " at " + xyz(p) + ": " + (ok ? "placed" : "not placed"));
    }

    private static Screen screen(Minecraft mc) {
        if (mc.screen == null) throw new IllegalStateException("no screen open");
        return mc.screen;
    }

    private void config(String type, String key, String value) throws Exception {
        print(type + " config " + key + " = " + context.setConfig(ModConfig.Type.valueOf(type.toUpperCase(Locale.ROOT)), key, value));
    }

    // ---- descriptions ----
    private String entity(Entity e) { return entity(e, new HashSet<>()); }

    /** One entity; its renderer is described in full the first time its type shows up in `shown`. */
    private String entity(Entity e, Set<Object> shown) {
        StringBuilder s = new StringBuilder("#" + e.getId() + " " + id(Registries.ENTITY_TYPE, e.getType()) + " " + pos(e.position()));
        if (e instanceof LivingEntity le) {
            s.append(" hp=").append(fmt(le.getHealth())).append('/').append(fmt(le.getMaxHealth()));
            if (le instanceof net.minecraft.world.entity.player.Player p) s.append(" xp=").append(p.totalExperience);
            if (le instanceof Mob m && m.getTarget() != null) s.append(" target=#").append(m.getTarget().getId());
            String ef = effects(le);
            if (!ef.isEmpty()) s.append(" effects=").append(ef);
        }
        if (e instanceof net.minecraft.world.entity.item.ItemEntity ie) s.append(" item=").append(stack(ie.getItem()));
        if (e.isRemoved()) s.append(" removed");
        if (e instanceof GeoEntity g) s.append(" anim=").append(g.getAnimatableInstanceCache());
        var rend = Minecraft.getInstance().entityRenderers.get(e.getType());
        if (rend != null) s.append(" renderer=").append(shown.add(e.getType()) ? rend : rend.getClass().getSimpleName());
        return s.toString();
    }

    private static String effects(LivingEntity le) {
        StringJoiner j = new StringJoiner(",");
        for (var inst : le.getActiveEffects()) j.add(inst.getEffect().unwrapKey().map(k -> k.identifier().getPath()).orElse("?") + "/" + inst.getAmplifier() + "/" + inst.getDuration());
        return j.toString();
    }

    private static String blockLine(ServerLevel level, BlockPos p) {
        BlockState st = level.getBlockState(p);
        int tint = Minecraft.getInstance().blockColors.getColor(st, Minecraft.getInstance().level, p, 0);
        return xyz(p) + " " + st + (tint == -1 ? "" : String.format(" tint=#%06X", tint & 0xFFFFFF)) + " biome " + biome(level, p);
    }

    private static String biome(Level level, BlockPos p) {
        return level.getBiome(p).unwrapKey().map(k -> k.identifier().toString()).orElse("?");
    }

    private static String xyz(BlockPos p) { return p.getX() + " " + p.getY() + " " + p.getZ(); }
    private static String stack(ItemStack st) { return st.isEmpty() ? "empty" : st.getCount() + " " + id(Registries.ITEM, st.getItem()); }
    private static String name(Object o) { return o == null ? "none" : o.getClass().getSimpleName(); }
    private static String dimName(Level l) { return l.dimension().identifier().getPath(); }
    private static String pos(Vec3 v) { return fmt(v.x) + " " + fmt(v.y) + " " + fmt(v.z); }
    private static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d); }
    private static boolean fail(String message) { throw new IllegalArgumentException(message); }
    private static double d(String s) { return Double.parseDouble(s); }
    private static BlockPos bp(String[] a, int i) { return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2])); }
    private static ServerLevel level(Entity e) { return (ServerLevel) e.level(); }

    private Entity byId(String id) {
        int n = Integer.parseInt(id.replace("#", ""));
        for (ServerLevel l : server.getAllLevels()) for (Entity e : l.getAllEntities()) if (e.getId() == n) return e;
        throw new IllegalArgumentException("no entity #" + n);
    }

    // ---- names ----
    private static Item item(String s) { return reg(Registries.ITEM, s); }
    private static Block block(String s) { return reg(Registries.BLOCK, s); }
    private static <T> String id(ResourceKey<? extends Registry<T>> key, T v) { Identifier i = Registry.of(key).getKey(v); return i == null ? "?" : i.toString(); }

    private static <T> T find(ResourceKey<? extends Registry<T>> key, String s) {
        Registry<T> r = Registry.of(key);
        if (s.contains(":")) return r.getValue(Identifier.parse(s));
        T v = r.getValue(Identifier.fromNamespaceAndPath(modId, s));
        return v != null ? v : r.getValue(Identifier.fromNamespaceAndPath("minecraft", s));
    }

    private static <T> Identifier idOf(ResourceKey<? extends Registry<T>> key, String s) { return Registry.of(key).getKey(reg(key, s)); }

    private static <T> T reg(ResourceKey<? extends Registry<T>> key, String s) {
        T v = find(key, s);
        if (v == null) throw new IllegalArgumentException("unknown " + key.identifier().getPath() + " " + s);
        return v;
    }
}
