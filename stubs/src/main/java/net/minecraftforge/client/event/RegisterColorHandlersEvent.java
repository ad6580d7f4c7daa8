// Stand-in for Forge's RegisterColorHandlersEvent: Block registers tint functions into the client's block colours.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.*;
import net.minecraft.client.color.block.*;

public class RegisterColorHandlersEvent {
    public static final class Block extends RegisterColorHandlersEvent {
        private final BlockColors colors;
        public Block(BlockColors colors) { this.colors = colors; }
        public static EventBus<Block> getBus(BusGroup group) { return EventBus.create(group, Block.class); }
        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { colors.register(color, blocks); }
    }
}
