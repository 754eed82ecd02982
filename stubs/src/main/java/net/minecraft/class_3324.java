// Stand-in for Minecraft's PlayerList (class_3324): the server's level and players; places a joining player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;

public class class_3324 {
    public final class_1937 level = new class_1937();
    public final List<class_3222> players = new ArrayList<>();

    // A client joins: configuration on its connection, then (once it plays) its player is placed.
    public void configure(class_2535 connection) {
        ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.invoker().onSendConfiguration(new class_8610(connection), this);
    }

    public class_3222 join(class_2535 connection) {
        class_3222 player = new class_3222(level);
        method_14570(connection, player, new class_8792());
        return player;
    }

    public void method_14570(class_2535 connection, class_3222 player, class_8792 clientData) {
        new class_3244(connection, player);
        players.add(player);
        // Of Minecraft's join packets, only the selected-slot packet is sent here.
        player.field_13987.method_14364(new class_2735(player.method_31548().field_7545));
    }

    public void method_14594(class_3222 player) { player.field_13987.method_14364(new class_2735(player.method_31548().field_7545)); }
}
