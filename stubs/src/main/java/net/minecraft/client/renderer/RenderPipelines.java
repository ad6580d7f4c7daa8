// Stand-in for the render pipeline constants: just a named pipeline a blit is recorded with.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public record Pipeline(String name) {}
    public static final Pipeline GUI_TEXTURED = new Pipeline("gui_textured");
}
