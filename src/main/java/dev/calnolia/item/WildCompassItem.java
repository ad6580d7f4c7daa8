package dev.calnolia.item;

import dev.calnolia.network.ModNetworking;
import dev.calnolia.network.packet.OpenCompassScreenPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * Using the compass opens its screen on the holder's client, with the selection and last result
 * stored on the used stack.
 */
public final class WildCompassItem extends Item {
    public WildCompassItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The server owns the stored data, so it reads the stack and asks the client to open.
        if (player instanceof ServerPlayer serverPlayer) {
            OpenCompassScreenPacket packet = OpenCompassScreenPacket.from(CompassData.read(player.getItemInHand(hand)));
            ModNetworking.CHANNEL.send(packet, PacketDistributor.PLAYER.with(serverPlayer));
        }
        return InteractionResult.SUCCESS;
    }
}
