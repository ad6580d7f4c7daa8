// Stand-in for the game's packet buffer over a netty ByteBuf: var ints and length-capped UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a netty ByteBuf and offers only these reads and writes, where the game's class itself
 * extends ByteBuf.
 */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { buf.writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        buf.writeByte(v);
    }
    public int readVarInt() {
        int v = 0;
        for (int i = 0; i < 5; i++) {
            byte b = buf.readByte();
            v |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }
    /** Writes a string of at most maxLength chars as var-int byte length plus UTF-8. */
    public void writeUtf(String s, int maxLength) {
        // Oversize strings throw IllegalArgumentException here, and IllegalStateException on read,
        // where the game throws netty's EncoderException and DecoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
    }
    public String readUtf(int maxLength) {
        int n = readVarInt();
        if (n > maxLength * 3) throw new IllegalStateException("Encoded string too long (" + n + " > " + maxLength * 3 + " bytes)");
        if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("Bad string length " + n);
        String s = buf.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalStateException("String too long (" + s.length() + " > " + maxLength + " characters)");
        return s;
    }
    public void writeInt(int v) { buf.writeInt(v); }
    public int readInt() { return buf.readInt(); }
    public void writeLong(long v) { buf.writeLong(v); }
    public long readLong() { return buf.readLong(); }
    public void writeDouble(double v) { buf.writeDouble(v); }
    public double readDouble() { return buf.readDouble(); }
    public void writeBoolean(boolean v) { buf.writeBoolean(v); }
    public boolean readBoolean() { return buf.readBoolean(); }
}
