// Stand-in for the game's SpawnEggItem: using it on a block spawns its entity type on the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) { super(properties); }
    @Override public InteractionResult useOn(UseOnContext ctx) {
        // No spawner check: the game's egg sets a clicked spawner's mob, while this one spawns
        // beside it.
        BlockPos pos = ctx.getLevel().getBlockState(ctx.getClickedPos()).canBeReplaced() ? ctx.getClickedPos() : ctx.getClickedPos().relative(ctx.getClickedFace());
        Entity e = properties.spawnEgg.create(ctx.getLevel(), EntitySpawnReason.SPAWN_ITEM_USE);
        if (e == null) return InteractionResult.FAIL;
        e.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, ctx.getLevel().random.nextFloat() * 360.0F, 0.0F);
        if (!ctx.getLevel().addFreshEntity(e)) return InteractionResult.FAIL;
        if (!ctx.getPlayer().isCreative()) ctx.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
