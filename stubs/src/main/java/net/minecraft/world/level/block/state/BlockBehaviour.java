// Stand-in for Minecraft's BlockBehaviour: the overridable block hooks and the builder of block properties.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) { return state; }
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effects, boolean intersects) {}
    protected boolean isRandomlyTicking(BlockState state) { return properties.randomTicks; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

    /**
     * Only XZ exists here; Minecraft's OffsetType also has NONE and XYZ.
     */
    public enum OffsetType { XZ }

    public static class Properties {
        public ResourceKey<Block> id;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public boolean randomTicks, hasCollision = true, canOcclude = true, replaceable, liquid;
        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        // Map colour, hardness, sound, fire, push and offset are not simulated here.
        public Properties mapColor(MapColor c) { return this; }
        public Properties strength(float destroy, float resist) { return this; }
        public Properties strength(float both) { return this; }
        public Properties instabreak() { return this; }
        public Properties sound(SoundType s) { return this; }
        public Properties ignitedByLava() { return this; }
        public Properties randomTicks() { randomTicks = true; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties liquid() { liquid = true; return this; }
        public Properties pushReaction(PushReaction r) { return this; }
        public Properties offsetType(OffsetType t) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        /**
         * The flag is dropped here, while in Minecraft it stops drops unless the block is mined
         * with a proper tool.
         */
        public Properties requiresCorrectToolForDrops() { return this; }
    }
}
