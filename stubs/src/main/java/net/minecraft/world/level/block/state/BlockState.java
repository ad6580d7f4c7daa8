// Stand-in for Minecraft's BlockState: a block with one value per property; asks its block how it behaves.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block getBlock() { return block; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) {
        Object v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + this);
        return (T) v;
    }
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return block.getStateDefinition().get(m);
    }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.contains(block); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return block.properties().replaceable; }
    /**
     * The placement context is ignored here, while in Minecraft a block can judge it, as snow
     * layers and slabs do.
     */
    public boolean canBeReplaced(BlockPlaceContext context) { return canBeReplaced(); }
    /**
     * Any block marked liquid reports water here, while in Minecraft each block gives its own
     * fluid state, so lava or waterlogged blocks differ.
     */
    public FluidState getFluidState() { return block.properties().liquid ? FluidState.WATER : FluidState.EMPTY; }
    public int getLightEmission() { return block.properties().lightEmission.applyAsInt(this); }
    public boolean blocksMotion() { return block.properties().hasCollision && !block.properties().liquid && !isAir(); }
    /** A full solid face: blocks that collide and occlude (all faces alike here). */
    public boolean isFaceSturdy(LevelReader level, BlockPos pos, Direction face) { return blocksMotion() && block.properties().canOcclude; }
    public boolean isRandomlyTicking() { return block.isRandomlyTicking(this); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighbor, RandomSource random) {
        return block.updateShape(this, level, ticks, pos, dir, neighborPos, neighbor, random);
    }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { block.randomTick(this, level, pos, random); }
    public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effects) { block.entityInside(this, level, pos, entity, effects, true); }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    /** Reads "ns:id[prop=value,...]" (the toString form); throws on an unknown block, property or value. */
    public static BlockState parse(String text) {
        int b = text.indexOf('[');
        Block block = Registry.of(Registries.BLOCK).getValue(Identifier.parse(b < 0 ? text : text.substring(0, b)));
        if (block == null) throw new IllegalArgumentException("Unknown block " + text);
        BlockState s = block.defaultBlockState();
        if (b >= 0) for (String kv : text.substring(b + 1, text.length() - 1).split(",")) {
            String[] p = kv.split("=", 2);
            Property<?> prop = block.getStateDefinition().getProperties().stream().filter(q -> q.getName().equals(p[0].trim())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown property " + p[0] + " of " + block));
            s = with(s, prop, p.length > 1 ? p[1].trim() : "");
        }
        return s;
    }
    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String value) {
        return s.setValue(p, p.getValue(value).orElseThrow(() -> new IllegalArgumentException("Bad value " + value + " for " + p)));
    }
    @Override public String toString() {
        // Prints the bare id followed by the bracketed properties, while Minecraft prints
        // Block{id} followed by them.
        String id = String.valueOf(block.id());
        return values.isEmpty() ? id : id + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getKey().nameOf(e.getValue())).collect(Collectors.joining(",", "[", "]"));
    }
}
