/*
 * Carries a balance mode and six numeric values over the network. The mode is always written
 * first, and the six doubles follow only for Custom_Balance, so every other mode is sent as just
 * the mode and arrives with an all-zero array. Decoding goes through two private constructors so
 * that the mode is read before readValues decides whether any doubles follow.
 */
package eva.ambi.network;

import eva.ambi.AmbidexterityMain;
import eva.ambi.config.enums.BalanceMode;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BalancePacket(BalanceMode mode, double[] values) implements class_8710 {

    public static final class_8710.class_9154<BalancePacket> TYPE = new class_8710.class_9154<>(AmbidexterityMain.BALANCE_PACKET_ID);

    public static final class_9139<class_2540, BalancePacket> CODEC = class_8710.method_56484(BalancePacket::write, BalancePacket::new);

    private BalancePacket(class_2540 buf) {
        // Java requires this() to come first, so the mode is read in the argument and handed on,
        // which keeps the mode ahead of the values on the wire.
        this(buf.method_10818(BalanceMode.class), buf);
    }

    private BalancePacket(BalanceMode mode, class_2540 buf) {
        this(mode, readValues(mode, buf));
    }

    public BalancePacket(BalanceMode mode) {
        this(mode, new double[]{0,0,0,0,0,0});
    }

    // Values are only sent for a custom balance, mirroring write.
    private static double[] readValues(BalanceMode mode, class_2540 buf) {
        if (mode == BalanceMode.Custom_Balance) {
            return new double[]{buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readDouble(), buf.readDouble(), buf.readDouble()};
        }
        return new double[]{0,0,0,0,0,0};
    }

    private void write(class_2540 buf) {
        buf.method_10817(mode);
        // For Custom_Balance, values must hold at least six entries, and they are written in the
        // same order as the six reads in readValues.
        if (mode == BalanceMode.Custom_Balance) {
            buf.method_52940(values[0]);
            buf.method_52940(values[1]);
            buf.method_52940(values[2]);
            buf.method_52940(values[3]);
            buf.method_52940(values[4]);
            buf.method_52940(values[5]);
        }
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
