/*
 * Title screen whose panorama is a single static 2048x1152 background, cropped around its center
 * to the screen's aspect ratio, stretched over the whole screen, then tinted with a faint dark
 * gradient.
 */
package dev.calnolia.client.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class BeyondTitleScreen extends TitleScreen {
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath("calnolia", "textures/gui/title/beyond_biomes_background.png");
    private static final int TEXTURE_WIDTH = 2048;
    private static final int TEXTURE_HEIGHT = 1152;

    @Override
    protected void renderPanorama(GuiGraphics graphics, float partialTick) {
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();
        float screenRatio = (float) screenWidth / screenHeight;
        float textureRatio = TEXTURE_WIDTH / (float) TEXTURE_HEIGHT;

        // Crop the texture to the screen's aspect ratio, keeping it centered
        int sourceX = 0;
        int sourceY = 0;
        int sourceWidth = TEXTURE_WIDTH;
        int sourceHeight = TEXTURE_HEIGHT;
        // A wider screen keeps the full width and trims rows; e.g. 2560x1080 gives a ratio near
        // 2.37, a source height of 864 and a sourceY of 144.
        if (screenRatio > textureRatio) {
            sourceHeight = Math.max(1, Math.round(TEXTURE_WIDTH / screenRatio));
            sourceY = (TEXTURE_HEIGHT - sourceHeight) / 2;
        } else if (screenRatio < textureRatio) {
            // A narrower screen keeps the full height and trims columns; Math.max keeps the source
            // span at least one pixel.
            sourceWidth = Math.max(1, Math.round(TEXTURE_HEIGHT * screenRatio));
            sourceX = (TEXTURE_WIDTH - sourceWidth) / 2;
        }

        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, 0, 0, sourceX, sourceY, screenWidth, screenHeight, sourceWidth, sourceHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        graphics.fillGradient(0, 0, screenWidth, screenHeight, 0x26030A18, 0x12030A18);
    }
}
