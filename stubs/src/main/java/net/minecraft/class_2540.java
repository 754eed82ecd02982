// Stand-in for Minecraft's FriendlyByteBuf (class_2540): a Netty heap buffer with enum, block-position and chained writes.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Enums, ids and positions use four-byte ints here, unlike Minecraft's VarInts and one long per
 * position.
 */
public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[readInt()]; }

    public class_2540 method_10817(Enum<?> value) {
        writeInt(value.ordinal());
        return this;
    }

    public class_2540 method_52940(double value) {
        writeDouble(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public class_2960 method_10810() { return class_2960.method_12829(readCharSequence(readInt(), StandardCharsets.UTF_8).toString()); }

    public class_2338 method_10811() { return new class_2338(readInt(), readInt(), readInt()); }

    public class_2540 method_10807(class_2338 pos) {
        writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
        return this;
    }
}
