/*
 * Draws a top-right panel while a biome event is warning or active, showing the event name in its
 * color, a status line, a minutes:seconds timer, and, when the player stands in the event biome,
 * how many of the four matching armor pieces they wear. Nothing is drawn without a player or
 * level, with the GUI hidden, or with a screen open.
 */
package dev.calnolia.client.hud;

import dev.calnolia.client.event.ClientBiomeEventState;
import dev.calnolia.registry.ModItems;
import dev.calnolia.world.event.BiomeEventSnapshot;
import dev.calnolia.world.event.BiomeEventType;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public final class BiomeEventHud {
    public static void render(GuiGraphics graphics, DeltaTracker tracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null || minecraft.options.hideGui || minecraft.screen != null) {
            return;
        }

        BiomeEventSnapshot snapshot = ClientBiomeEventState.snapshot();
        BiomeEventType type = ClientBiomeEventState.type();
        // An event id with no known type gives a null type, so nothing is drawn.
        if (type == null || (!snapshot.warning() && !snapshot.active())) {
            return;
        }

        boolean inside = ClientBiomeEventState.isPlayerInside();
        Component title = Component.translatable(type.nameKey());
        // Warning is checked first, so an approaching event shows as approaching even when the
        // player is inside.
        Component status = Component.translatable(snapshot.warning()
                ? "hud.calnolia.event.approaching"
                : inside ? "hud.calnolia.event.active" : "hud.calnolia.event.remote");
        // Ticks become whole seconds at 20 per second; e.g. 1530 ticks give 76 seconds, passed as
        // 1 and "16".
        int seconds = Math.max(0, snapshot.ticksRemaining() / 20);
        Component timer = Component.translatable("hud.calnolia.event.timer", seconds / 60, String.format("%02d", seconds % 60));
        // The protection argument is the piece count times 25, so three pieces pass 75.
        Component protection = inside ? Component.translatable("hud.calnolia.event.protection", localProtection(minecraft, type) * 25) : Component.empty();

        // Fits the widest of the four lines plus 18 pixels of padding; outside the biome the
        // protection line is empty.
        int width = Math.max(minecraft.font.width(title), Math.max(minecraft.font.width(status), Math.max(minecraft.font.width(timer), minecraft.font.width(protection)))) + 18;
        int left = graphics.guiWidth() - width - 10;
        int top = 10;
        // The extra 12 pixels hold the protection line, which is only drawn inside.
        int height = inside ? 54 : 42;
        int color = type.color();
        int background = 0xB010111B;
        graphics.fill(left, top, left + width, top + height, background);
        graphics.fill(left, top, left + 3, top + height, 0xFF000000 | color);
        graphics.fill(left + 4, top + 3, left + width - 3, top + 4, 0x66000000 | color);

        graphics.drawString(minecraft.font, title, left + 9, top + 7, 0xFF000000 | color, true);
        graphics.drawString(minecraft.font, status, left + 9, top + 19, inside ? 0xFFFFFFFF : 0xFFC8C8D0, true);
        graphics.drawString(minecraft.font, timer, left + 9, top + 30, 0xFFDADADA, true);
        if (inside) {
            // Green needs all four pieces; fewer show amber.
            graphics.drawString(minecraft.font, protection, left + 9, top + 42, localProtection(minecraft, type) >= 4 ? 0xFF79F29A : 0xFFFFD17A, true);
        }
    }

    /**
     * Each slot's item is matched against the gear registered under armorFamily + "_" + kind, so
     * kinds and slots must stay index-aligned; a missing key counts as not worn.
     */
    private static int localProtection(Minecraft minecraft, BiomeEventType type) {
        if (minecraft.player == null) {
            return 0;
        }

        String[] kinds = {"helmet", "chestplate", "leggings", "boots"};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        int pieces = 0;
        for (int i = 0; i < kinds.length; i++) {
            RegistryObject<Item> item = ModItems.GEAR_ITEMS.get(type.armorFamily() + "_" + kinds[i]);
            if (item != null && minecraft.player.getItemBySlot(slots[i]).is(item.get())) {
                pieces++;
            }
        }
        return pieces;
    }

    private BiomeEventHud() {
    }
}
