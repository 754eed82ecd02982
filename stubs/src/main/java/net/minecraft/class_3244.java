// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): the server handles one player's packets.
package net.minecraft;

/**
 * Applies player-action, interact, carried-slot and pick packets directly on the calling thread,
 * without Minecraft's hand-off to the server thread.
 */
public class class_3244 implements class_2792 {
    public class_3222 field_14140;
    public final class_2535 connection;

    public class_3244(class_2535 connection, class_3222 player) {
        this.connection = connection;
        this.field_14140 = player;
        connection.listener = this;
        player.field_13987 = this;
    }

    public void method_14364(class_2596<?> packet) { connection.method_10743(packet); }

    @Override
    public void method_12066(class_2846 packet) {
        switch (packet.method_12363()) {
            case field_12969:
                if (!field_14140.method_7325()) {
                    class_1799 itemStack = field_14140.method_5998(class_1268.field_5810);
                    field_14140.method_6122(class_1268.field_5810, field_14140.method_5998(class_1268.field_5808));
                    field_14140.method_6122(class_1268.field_5808, itemStack);
                    field_14140.method_6021();
                }
                return;
            case field_12970:
                if (!field_14140.method_7325()) field_14140.method_31548().method_37417(false);
                return;
            case field_12967:
                if (!field_14140.method_7325()) field_14140.method_31548().method_37417(true);
                return;
            case field_12974:
                field_14140.method_6021();
                return;
            default:
                // A fixed 320 is passed here, where Minecraft passes the level's maximum build
                // height.
                field_14140.field_13974.method_14263(packet.method_12362(), packet.method_12363(), packet.method_12360(), 320, packet.method_42079());
        }
    }

    @Override
    public void method_12062(class_2824 packet) {
        // Unlike Minecraft, there is no reach check before the interaction or attack runs.
        class_1297 target = packet.method_34208(field_14140.method_37908());
        if (target == null) return;
        packet.method_34209(new class_2824.class_5908() {
            public void method_34219(class_1268 hand) { field_14140.method_6019(hand); }

            public void method_34218() { field_14140.method_7324(target); }
        });
    }

    @Override
    public void method_12056(class_2868 packet) {
        if (packet.method_12442() >= 0 && packet.method_12442() < class_1661.method_7368()) {
            if (field_14140.method_31548().field_7545 != packet.method_12442() && field_14140.method_6058() == class_1268.field_5808)
                field_14140.method_6021();
            field_14140.method_31548().field_7545 = packet.method_12442();
        }
    }

    @Override
    public void method_12084(class_2838 packet) {
        field_14140.method_31548().method_7365(packet.method_12293());
        field_14140.field_13987.method_14364(new class_2735(field_14140.method_31548().field_7545));
    }
}
