// Stand-in for Minecraft 1.20.1 (plain): PacketByteBuf.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    /**
     * The buffer is fixed at 1024 bytes, whereas the Netty buffer behind Minecraft's grows.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;
    public class_2540 writeInt(int v) { bytes.putInt(v); return this; }
    public class_2540 writeBoolean(boolean v) { bytes.put((byte) (v ? 1 : 0)); return this; }
    public int readInt() { int v = bytes.getInt(readerIndex); readerIndex += 4; return v; }
    public boolean readBoolean() { return bytes.get(readerIndex++) != 0; }
}
