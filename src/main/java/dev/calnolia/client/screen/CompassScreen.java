/*
 * Client compass screen with two tabs that share one scrolling biome list: the atlas tab filters
 * rows with a search box and sends select, find and reset requests to the server, while the
 * bestiary tab shows discovery progress and day and night mob cards for the selected biome. init
 * builds every widget; refreshRows filters rows, layoutRows places the slice starting at
 * scrollOffset, and updateButtons and updateRowLabels keep enabled state and markers in step with
 * selectedBiome, the tab and the bestiary snapshot. Server replies arrive through acceptResult and
 * acceptBestiary, which replace the stored packet or snapshot read by rendering and button
 * callbacks.
 */
package dev.calnolia.client.screen;

import dev.calnolia.bestiary.BestiaryCatalog;
import dev.calnolia.bestiary.BestiarySnapshot;
import dev.calnolia.entity.HorrorKind;
import dev.calnolia.network.ModNetworking;
import dev.calnolia.network.packet.OpenCompassScreenPacket;
import dev.calnolia.network.packet.ResetCompassPacket;
import dev.calnolia.network.packet.SearchBiomePacket;
import dev.calnolia.network.packet.SearchResultPacket;
import dev.calnolia.network.packet.SelectBiomePacket;
import dev.calnolia.worldgen.ModBiomes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;

/** Compass screen with a biome atlas for navigation and a bestiary of horror data. */
public final class CompassScreen extends Screen {
    /**
     * Biome paths not listed here fall back to white in both biomeLabel and renderBestiary.
     */
    private static final Map<String, Integer> COLORS = Map.ofEntries(
            Map.entry("verdant_highlands", 0x48C95C), Map.entry("crimson_grove", 0xB52F45),
            Map.entry("golden_prairie", 0xE7C84A), Map.entry("moonlit_forest", 0x7399E8),
            Map.entry("autumn_valley", 0xE07132), Map.entry("frostbloom_tundra", 0xA9E6F4),
            Map.entry("amethyst_marsh", 0x9B63D7), Map.entry("sapphire_coast", 0x398CD7),
            Map.entry("emberwood", 0xE34825), Map.entry("celestial_meadow", 0xA68CEB)
    );

    private enum Tab { ATLAS, BESTIARY }
    /**
     * The path is used both for search matching and for comparison with selectedBiome, so the
     * button for the current biome can be disabled.
     */
    private record Row(String path, Button button) {}

    /**
     * One entry per biome in ModBiomes.ALL order, rebuilt on every init.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Rows that match the current filter, in the same order as rows; scrollOffset indexes into
     * this list, not into rows.
     */
    private final List<Row> filteredRows = new ArrayList<>();
    /**
     * A null or blank value counts as no selection; Reset stores an empty string.
     */
    private String selectedBiome;
    /**
     * Null means there is nothing to show; it is cleared whenever the selection changes or a new
     * search starts, so a stale result is never shown under another biome.
     */
    private SearchResultPacket result;
    private BestiarySnapshot bestiary;

    private EditBox searchBox;
    private Button selectButton;
    private Button findButton;
    private Button resetButton;
    private Button languageButton;
    private Button atlasTabButton;
    private Button bestiaryTabButton;

    /**
     * Layout geometry is recomputed in init from the screen size and is read by layout, scrolling
     * and rendering.
     */
    private int left, top, panelWidth, panelHeight, listTop, listBottom;
    /**
     * Index of the first visible filtered row, kept within 0 to filteredRows.size() minus
     * visibleCount().
     */
    private int scrollOffset;
    /**
     * True from pressing Find until acceptResult, which keeps Find disabled and shows the
     * searching text in place of a result.
     */
    private boolean searching;
    private Tab tab = Tab.ATLAS;

    /**
     * Widgets do not exist until init runs, which is why the helper methods null-check them.
     */
    public CompassScreen(OpenCompassScreenPacket data, SearchResultPacket result, BestiarySnapshot bestiary) {
        super(Component.translatable("screen.calnolia.title"));
        this.selectedBiome = data.selectedBiome();
        this.result = result;
        this.bestiary = bestiary;
    }

    @Override
    protected void init() {
        // init also runs again when the window is resized, so old widgets and rows are discarded
        // first to avoid duplicate buttons.
        clearWidgets();
        rows.clear();
        filteredRows.clear();
        // Panel size is screen size minus a 30-pixel margin, clamped between fixed bounds: on a
        // 400x300 screen the panel is 370x270 at left 15, top 15, giving listTop 97 and listBottom
        // 243.
        panelWidth = Math.min(600, Math.max(340, width - 30));
        panelHeight = Math.min(380, Math.max(240, height - 30));
        left = (width - panelWidth) / 2;
        top = (height - panelHeight) / 2;
        listTop = top + 82;
        listBottom = top + panelHeight - 42;

        languageButton = addRenderableWidget(Button.builder(languageLabel(), button -> toggleLanguage())
                .bounds(left + panelWidth - 102, top + 8, 90, 18).build());
        atlasTabButton = addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.tab.navigator"), button -> setTab(Tab.ATLAS))
                .bounds(left + 12, top + 30, 104, 20).build());
        bestiaryTabButton = addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.tab.bestiary"), button -> setTab(Tab.BESTIARY))
                .bounds(left + 120, top + 30, 104, 20).build());

        searchBox = addRenderableWidget(new EditBox(font, left + 12, top + 56, listWidth() - 24, 20,
                Component.translatable("screen.calnolia.search")));
        searchBox.setHint(Component.translatable("screen.calnolia.search_hint"));
        searchBox.setResponder(value -> refreshRows());

        // Every button starts at listTop; layoutRows later moves and shows only the visible slice.
        for (var resourceKey : ModBiomes.ALL) {
            String path = resourceKey.identifier().getPath();
            Button button = addRenderableWidget(Button.builder(biomeLabel(path), ignored -> {
                // Captures this row's path so that clicking the row selects its biome.
                selectedBiome = path;
                // A result belongs to the previously selected biome, so it is dropped on either
                // tab; the atlas would show it again under the new biome.
                result = null;
                updateButtons();
            }).bounds(left + 12, listTop, listWidth() - 24, 20).build());
            rows.add(new Row(path, button));
        }

        int buttonsY = top + panelHeight - 30;
        // Sends the selection only when one exists; the button is also disabled without one by
        // updateButtons.
        selectButton = addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.select"), ignored -> {
            if (hasSelection()) {
                ModNetworking.sendToServer(new SelectBiomePacket(selectedBiome));
                searching = false;
            }
        }).bounds(left + 12, buttonsY, 74, 20).build());
        findButton = addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.find"), ignored -> {
            if (hasSelection()) {
                // Sets searching and clears the old result so the panel shows the searching text
                // until acceptResult delivers the reply.
                ModNetworking.sendToServer(new SearchBiomePacket(selectedBiome));
                searching = true;
                result = null;
                updateButtons();
            }
        }).bounds(left + 90, buttonsY, 92, 20).build());
        resetButton = addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.reset"), ignored -> {
            ModNetworking.sendToServer(new ResetCompassPacket());
            // An empty string matches no row path, so updateButtons re-enables every row.
            selectedBiome = "";
            result = null;
            searching = false;
            updateButtons();
        }).bounds(left + 186, buttonsY, 64, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.calnolia.close"), ignored -> onClose())
                .bounds(left + panelWidth - 82, buttonsY, 70, 20).build());

        // Filtering and layout come first so that updateTabVisibility refreshes labels and enabled
        // state on the final set of rows.
        refreshRows();
        updateTabVisibility();
        // Focus goes to the search box only on the atlas tab, since the box is hidden on the
        // bestiary tab.
        if (tab == Tab.ATLAS) setInitialFocus(searchBox);
    }

    /**
     * List column is two fifths of the panel, capped at 250: a 370-wide panel gives 148, a
     * 600-wide panel gives 240.
     */
    private int listWidth() { return Math.min(250, panelWidth * 2 / 5); }

    /**
     * Switching to the same tab does nothing. Scroll resets because the filtered list changes.
     * When the bestiary opens with no selection, it picks the first catalog biome the player has
     * discovered, or the catalog's first biome if none is discovered, so the cards always have a
     * biome.
     */
    private void setTab(Tab newTab) {
        if (tab == newTab) return;
        tab = newTab;
        scrollOffset = 0;
        if (tab == Tab.BESTIARY && !hasSelection()) {
            selectedBiome = BestiaryCatalog.BIOMES.stream()
                    .filter(entry -> bestiary.hasBiome(entry.biomePath()))
                    .map(BestiaryCatalog.BiomeEntry::biomePath)
                    .findFirst()
                    .orElse(BestiaryCatalog.BIOMES.getFirst().biomePath());
        }
        // Refreshing is needed because the search filter applies only on the atlas tab.
        refreshRows();
        updateTabVisibility();
    }

    /**
     * Search and action buttons are shown only on the atlas tab, and the button of the current tab
     * is disabled; labels are rebuilt because the marker symbols depend on the tab.
     */
    private void updateTabVisibility() {
        boolean atlas = tab == Tab.ATLAS;
        if (searchBox != null) searchBox.visible = atlas;
        if (selectButton != null) selectButton.visible = atlas;
        if (findButton != null) findButton.visible = atlas;
        if (resetButton != null) resetButton.visible = atlas;
        if (atlasTabButton != null) atlasTabButton.active = !atlas;
        if (bestiaryTabButton != null) bestiaryTabButton.active = atlas;
        updateRowLabels();
        updateButtons();
    }

    private void refreshRows() {
        // Without a search box init has not run, so there are no rows to filter.
        if (searchBox == null) return;
        // On the bestiary tab the filter is empty, so every row is listed.
        String filter = tab == Tab.ATLAS ? searchBox.getValue().trim().toLowerCase(Locale.ROOT) : "";
        filteredRows.clear();
        for (Row row : rows) {
            String localized = Component.translatable("biome.calnolia." + row.path).getString().toLowerCase(Locale.ROOT);
            // Matching is case-insensitive against both the raw path and the translated name, so
            // "grove" matches crimson_grove through its path in any language.
            if (filter.isEmpty() || row.path.contains(filter) || localized.contains(filter)) filteredRows.add(row);
        }
        // Clamps the scroll after the list shrinks: with 10 matches and 6 visible, the offset is
        // at most 4; with 3 matches it drops to 0.
        scrollOffset = Math.min(scrollOffset, Math.max(0, filteredRows.size() - visibleCount()));
        layoutRows();
        updateButtons();
    }

    private void layoutRows() {
        // Every row is hidden first, so filtered-out rows and rows scrolled out of view disappear.
        rows.forEach(row -> row.button.visible = false);
        int count = visibleCount();
        for (int position = 0; position < count && scrollOffset + position < filteredRows.size(); position++) {
            Row row = filteredRows.get(scrollOffset + position);
            // The 22-pixel step is the 20-pixel button height plus a 2-pixel gap.
            row.button.setPosition(left + 12, listTop + position * 22);
            row.button.visible = true;
        }
    }

    /**
     * At least one row is always counted, so the scroll math has a positive window even on a tiny
     * panel; the 97 to 243 example gives 146 / 22 = 6 rows.
     */
    private int visibleCount() { return Math.max(1, (listBottom - listTop) / 22); }
    private boolean hasSelection() { return selectedBiome != null && !selectedBiome.isBlank(); }

    private void updateButtons() {
        boolean selected = hasSelection();
        if (selectButton != null) selectButton.active = selected;
        if (findButton != null) findButton.active = selected && !searching;
        // The selected biome's row is disabled, which is how the list marks the current choice.
        rows.forEach(row -> row.button.active = !row.path.equals(selectedBiome));
    }

    private void updateRowLabels() {
        for (Row row : rows) row.button.setMessage(biomeLabel(row.path));
    }

    private Component biomeLabel(String biomePath) {
        int color = COLORS.getOrDefault(biomePath, 0xFFFFFF);
        // The bestiary tab marks discovered biomes with a filled diamond and undiscovered ones
        // with a hollow diamond; the atlas tab uses a square.
        String marker = tab == Tab.BESTIARY ? (bestiary.hasBiome(biomePath) ? "◆ " : "◇ ") : "■ ";
        MutableComponent label = Component.literal(marker).withStyle(style -> style.withColor(TextColor.fromRgb(color)));
        return label.append(Component.translatable("biome.calnolia." + biomePath));
    }

    private Component languageLabel() {
        String code = Minecraft.getInstance().getLanguageManager().getSelected();
        // The label shows RU only for ru_ru and EN for any other language.
        return Component.translatable("screen.calnolia.language", code.equals("ru_ru") ? "RU" : "EN");
    }

    /**
     * Any language other than ru_ru switches to ru_ru, and ru_ru switches to en_us. The choice is
     * saved in the options, then resource packs reload so translations change. The button stays
     * disabled until the reload finishes, so a second reload cannot start meanwhile.
     */
    private void toggleLanguage() {
        Minecraft minecraft = Minecraft.getInstance();
        String current = minecraft.getLanguageManager().getSelected();
        String next = current.equals("ru_ru") ? "en_us" : "ru_ru";
        languageButton.active = false;
        minecraft.getLanguageManager().setSelected(next);
        minecraft.options.languageCode = next;
        minecraft.options.save();
        // The completion callback is sent through minecraft.execute so widget changes happen on
        // the client thread. Fixed labels are set again because translated text was resolved under
        // the old language, and rows are refiltered because matching uses translated names.
        minecraft.reloadResourcePacks().thenRun(() -> minecraft.execute(() -> {
            if (languageButton != null) { languageButton.setMessage(languageLabel()); languageButton.active = true; }
            if (atlasTabButton != null) atlasTabButton.setMessage(Component.translatable("screen.calnolia.tab.navigator"));
            if (bestiaryTabButton != null) bestiaryTabButton.setMessage(Component.translatable("screen.calnolia.tab.bestiary"));
            if (selectButton != null) selectButton.setMessage(Component.translatable("screen.calnolia.select"));
            if (findButton != null) findButton.setMessage(Component.translatable("screen.calnolia.find"));
            if (resetButton != null) resetButton.setMessage(Component.translatable("screen.calnolia.reset"));
            refreshRows();
            updateRowLabels();
        }));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling is handled only over the list column; anywhere else falls through to the
        // default handling.
        if (mouseX >= left && mouseX <= left + listWidth() && mouseY >= listTop && mouseY <= listBottom) {
            int maxScroll = Math.max(0, filteredRows.size() - visibleCount());
            // Each notch moves one row whatever its size; scrolling up gives positive scrollY,
            // which lowers the offset, clamped between 0 and maxScroll.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) Math.signum(scrollY)));
            layoutRows();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Keeps the game running while the screen is open.
     */
    @Override public boolean isPauseScreen() { return false; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background fills are drawn before super.render so the widgets appear on top of them.
        graphics.fill(0, 0, width, height, 0xB0101420);
        graphics.fill(left, top, left + panelWidth, top + panelHeight, 0xF0202838);
        graphics.fill(left + 6, top + 6, left + panelWidth - 6, top + panelHeight - 6, 0xFF121927);
        graphics.drawCenteredString(font, title, width / 2, top + 10, 0xFFF2E8FF);

        if (tab == Tab.BESTIARY) {
            // Progress compares discovered biomes with catalog size and discovered mobs with the
            // number of HorrorKind constants; it sits where the hidden search box would be.
            graphics.drawString(font, Component.translatable("screen.calnolia.bestiary.progress",
                    bestiary.discoveredBiomeCount(), BestiaryCatalog.BIOMES.size(),
                    bestiary.discoveredMobCount(), HorrorKind.values().length), left + 12, top + 61, 0xFFB9A7D8);
        }

        super.render(graphics, mouseX, mouseY, partialTick);

        // The info column starts right of the list and spans to the panel's inner edge.
        int infoX = left + listWidth() + 14;
        int infoWidth = left + panelWidth - 14 - infoX;
        if (tab == Tab.ATLAS) renderNavigator(graphics, infoX, infoWidth);
        else renderBestiary(graphics, infoX, infoWidth);
        renderScrollBar(graphics);
    }

    private void renderNavigator(GuiGraphics graphics, int infoX, int infoWidth) {
        graphics.drawString(font, Component.translatable("screen.calnolia.information"), infoX, top + 58, 0xFFD8C7FF);
        if (!hasSelection()) {
            graphics.drawWordWrap(font, Component.translatable("screen.calnolia.no_selection"), infoX, top + 82, infoWidth, 0xFFAAAAAA);
            return;
        }
        graphics.drawWordWrap(font, Component.translatable("biome.calnolia." + selectedBiome), infoX, top + 82, infoWidth, 0xFFFFFFFF);
        if (searching) {
            graphics.drawString(font, Component.translatable("message.calnolia.searching_short").withStyle(ChatFormatting.YELLOW), infoX, top + 108, 0xFFFFFF55);
        } else if (result != null) {
            // The message colour is green when the search found the biome and red otherwise;
            // details below appear only for a found result.
            graphics.drawString(font, Component.translatable(result.messageKey()), infoX, top + 108, result.found() ? 0xFF55FF88 : 0xFFFF7777);
            if (result.found()) {
                graphics.drawString(font, Component.translatable("screen.calnolia.coordinates", result.x(), result.y(), result.z()), infoX, top + 128, 0xFFDDDDDD);
                graphics.drawString(font, Component.translatable("screen.calnolia.distance", Math.round(result.distance())), infoX, top + 144, 0xFFDDDDDD);
                graphics.drawString(font, Component.translatable("screen.calnolia.direction", result.direction()), infoX, top + 160, 0xFFDDDDDD);
                graphics.drawString(font, Component.translatable("screen.calnolia.time", result.searchTimeMs()), infoX, top + 176, 0xFF888888);
            }
        }
    }

    private void renderBestiary(GuiGraphics graphics, int infoX, int infoWidth) {
        if (!hasSelection()) return;
        // Nothing is drawn for a selected biome that has no catalog entry.
        BestiaryCatalog.BiomeEntry entry = BestiaryCatalog.byBiome(selectedBiome).orElse(null);
        if (entry == null) return;
        boolean biomeKnown = bestiary.hasBiome(selectedBiome);

        graphics.drawString(font, Component.translatable("biome.calnolia." + selectedBiome), infoX, top + 58,
                COLORS.getOrDefault(selectedBiome, 0xFFFFFF) | 0xFF000000);
        graphics.drawString(font, Component.translatable(biomeKnown
                ? "screen.calnolia.bestiary.biome_discovered" : "screen.calnolia.bestiary.biome_unknown"),
                infoX, top + 72, biomeKnown ? 0xFF65D98A : 0xFF8B8992);

        // Two cards share the space below the header with a 6-pixel gap. On the 370x270 example,
        // cardsTop is 103, the available height is 140 and each card is 67 tall, enough for the
        // stats line but not the effect line. The night mob's card comes first and the day mob's
        // below it.
        int cardsTop = top + 88;
        int availableHeight = Math.max(110, listBottom - cardsTop);
        int cardHeight = Math.max(52, (availableHeight - 6) / 2);
        renderMobCard(graphics, infoX, cardsTop, infoWidth, cardHeight, entry.nightMob(), false);
        renderMobCard(graphics, infoX, cardsTop + cardHeight + 6, infoWidth, cardHeight, entry.dayMob(), true);
    }

    /**
     * Each extra line needs a taller card: stats at 58, effect at 78, weakness at 96 and note at
     * 118 pixels. Unknown mobs show only a placeholder portrait and a hint, so stats stay hidden
     * until the mob is discovered.
     */
    private void renderMobCard(GuiGraphics graphics, int x, int y, int width, int height, HorrorKind kind, boolean day) {
        boolean known = bestiary.hasMob(kind);
        int accent = day ? 0xFFE6B94B : 0xFF8D7BE8;
        graphics.fill(x, y, x + width, y + height, 0xC0182030);
        graphics.fill(x, y, x + 3, y + height, accent);
        graphics.drawString(font, Component.translatable(day ? "screen.calnolia.bestiary.day_hunter"
                : "screen.calnolia.bestiary.night_horror"), x + 8, y + 6, accent);

        if (!known) {
            // Limits the placeholder portrait to the card so it does not spill out on short cards.
            int portraitBottom = Math.min(y + height - 6, y + 47);
            graphics.fill(x + 8, y + 20, x + 31, portraitBottom, 0xFF07090E);
            graphics.drawCenteredString(font, "?", x + 19, y + 28, 0xFF77727F);
            graphics.drawWordWrap(font, Component.translatable("screen.calnolia.bestiary.mob_unknown"), x + 39, y + 23, Math.max(20, width - 47), 0xFF8B8992);
            return;
        }

        graphics.drawString(font, Component.translatable("entity.calnolia." + kind.id()), x + 8, y + 20, 0xFFF1ECFF);
        Component kills = Component.translatable("screen.calnolia.bestiary.kills", bestiary.kills(kind));
        // The kill count is right-aligned by subtracting its measured text width from the card's
        // right edge, and it is highlighted once the count is above zero.
        graphics.drawString(font, kills, x + width - 8 - font.width(kills), y + 20, bestiary.kills(kind) > 0 ? 0xFFFFC868 : 0xFF9D99A8);
        if (height >= 58) {
            graphics.drawString(font, Component.translatable("screen.calnolia.bestiary.stats",
                    formatStat(kind.health()), formatStat(kind.damage()), formatStat(kind.armor())),
                    x + 8, y + 34, 0xFFAEB7C8);
        }
        if (height >= 78) {
            graphics.drawString(font, Component.translatable("screen.calnolia.bestiary.effect",
                    Component.translatable(effectKey(kind))), x + 8, y + 49, 0xFFD7A6E8);
        }
        if (height >= 96) {
            graphics.drawWordWrap(font, Component.translatable("bestiary.calnolia." + kind.id() + ".weakness"),
                    x + 8, y + 64, width - 16, 0xFF8FD6C0);
        }
        if (height >= 118) {
            graphics.drawWordWrap(font, Component.translatable("bestiary.calnolia." + kind.id() + ".note"),
                    x + 8, y + 83, width - 16, 0xFFB9B4C5);
        }
    }

    /**
     * A switch expression over an enum with no default must cover every constant to compile, so
     * each new HorrorKind needs a case here.
     */
    private static String effectKey(HorrorKind kind) {
        return switch (kind) {
            case MOSS_STALKER, FROST_MAW, BRAMBLE_BOAR, ICEHORN_CHARGER -> "effect.minecraft.slowness";
            case BLOODWOOD_REAPER, CINDER_FIEND, SCARLET_RAZORBEAK, ASHEN_RAPTOR -> "effect.minecraft.weakness";
            case SUNSCORCHED_HUSK, PRAIRIE_FANG -> "effect.minecraft.hunger";
            case MOONSHADE -> "effect.minecraft.darkness";
            case HOLLOW_HARVESTER -> "effect.minecraft.nausea";
            case CRYSTAL_LURKER, PRISMATIC_MANTIS -> "effect.minecraft.mining_fatigue";
            case DROWNED_WATCHER, TIDECLAW_STALKER -> "effect.minecraft.blindness";
            case STARVED_ASTRAL, SKYTALON_HUNTER -> "effect.minecraft.levitation";
            case SUNLEAF_RAVAGER -> "effect.minecraft.poison";
            case DAYLIGHT_PROWLER -> "effect.minecraft.glowing";
        };
    }

    /**
     * Rounds to a whole number with root locale formatting: 20.0 gives "20" and 7.6 gives "8".
     */
    private static String formatStat(double value) {
        return String.format(Locale.ROOT, "%.0f", value);
    }

    private void renderScrollBar(GuiGraphics graphics) {
        int maxScroll = Math.max(0, filteredRows.size() - visibleCount());
        // The bar is drawn only when the filtered rows do not all fit.
        if (maxScroll <= 0) return;
        int trackHeight = listBottom - listTop;
        // The thumb is scaled to the visible share of the list, at least 18 pixels. With 10 rows,
        // 6 visible and a 146 track, it is 87 tall; at offset 2 of a maximum of 4 it sits 29
        // pixels below listTop.
        int thumbHeight = Math.max(18, trackHeight * visibleCount() / filteredRows.size());
        int thumbY = listTop + ((trackHeight - thumbHeight) * scrollOffset / maxScroll);
        int x = left + listWidth() - 7;
        graphics.fill(x, listTop, x + 3, listBottom, 0xFF30384A);
        graphics.fill(x, thumbY, x + 3, thumbY + thumbHeight, 0xFF9A7BCC);
    }

    /**
     * Clears the searching state and keeps the packet. A non-blank biome path in the reply becomes
     * the selection, so the result shown always belongs to the selected biome.
     */
    public void acceptResult(SearchResultPacket packet) {
        searching = false;
        result = packet;
        if (!packet.biomePath().isBlank()) selectedBiome = packet.biomePath();
        updateButtons();
    }

    /**
     * Only labels need refreshing, since the progress line and the cards read the snapshot on each
     * frame.
     */
    public void acceptBestiary(BestiarySnapshot snapshot) {
        bestiary = snapshot;
        updateRowLabels();
    }
}
