/*
 * Shows the target biome of a held wild compass in the top-left corner. In the overworld with a
 * found location it adds the stored coordinates, the horizontal distance and a direction; outside
 * the overworld it adds a notice instead. The coordinates HUD setting, a hidden GUI or an open
 * screen suppress it.
 */
package dev.calnolia.client.hud;

import dev.calnolia.config.CalnoLiaConfig;
import dev.calnolia.item.CompassData;
import dev.calnolia.registry.ModItems;
import dev.calnolia.util.CompassMath;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class CompassHud {
    public static void render(GuiGraphics graphics, DeltaTracker tracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!CalnoLiaConfig.SHOW_COORDINATES_HUD.get() || minecraft.player == null || minecraft.level == null
                || minecraft.options.hideGui || minecraft.screen != null) {
            return;
        }

        // The main hand wins when both hands hold a compass; otherwise the off hand is checked
        // below.
        ItemStack stack = minecraft.player.getMainHandItem().is(ModItems.WILD_COMPASS.get())
                ? minecraft.player.getMainHandItem()
                : minecraft.player.getOffhandItem();
        if (!stack.is(ModItems.WILD_COMPASS.get())) {
            return;
        }

        CompassData.Snapshot data = CompassData.read(stack);
        // A blank selection means no biome has been chosen, so nothing is drawn.
        if (data.selectedBiome().isBlank()) {
            return;
        }

        int y = 8;
        graphics.drawString(minecraft.font, Component.translatable("biome.calnolia." + data.selectedBiome()), 8, y, 0xFFE8DAFF);
        if (data.found() && minecraft.level.dimension() == Level.OVERWORLD) {
            double dx = data.x() - minecraft.player.getX();
            double dz = data.z() - minecraft.player.getZ();
            // Distance ignores height; e.g. dx 30 and dz 40 round to 50 blocks.
            long distance = Math.round(Math.sqrt(dx * dx + dz * dz));
            graphics.drawString(minecraft.font, Component.translatable("screen.calnolia.coordinates", data.x(), data.y(), data.z()), 8, y + 12, 0xFFFFFFFF);
            graphics.drawString(minecraft.font, Component.translatable("screen.calnolia.distance", distance), 8, y + 24, 0xFFCCCCCC);
            graphics.drawString(minecraft.font, Component.translatable("screen.calnolia.direction", CompassMath.direction(dx, dz)), 8, y + 36, 0xFFCCCCCC);
        } else if (minecraft.level.dimension() != Level.OVERWORLD) {
            graphics.drawString(minecraft.font, Component.translatable("message.calnolia.overworld_only"), 8, y + 12, 0xFFFF7777);
        }
    }

    private CompassHud() {
    }
}
