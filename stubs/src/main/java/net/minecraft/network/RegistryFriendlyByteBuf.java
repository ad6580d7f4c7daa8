// Stand-in for the game's play-phase packet buffer (registry access is not needed here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf buf) { super(buf); }
}
