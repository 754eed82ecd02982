// Stand-in for Minecraft's Minecraft (class_310): the client. It joins a server in this JVM, ticks, and turns the
// key mappings into attacks, uses, hotbar choices and block breaking.
package net.minecraft;

import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;

public class class_310 implements Executor {
    private static final class_310 instance = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public int field_1771;
    public class_1297 field_1692;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312(this);
    private int rightClickDelay;

    public static class_310 method_1551() { return instance; }

    /**
     * Runs the task at once on the caller's thread, unlike Minecraft, which queues it for the
     * client thread when called off that thread.
     */
    @Override
    public void execute(Runnable task) { task.run(); }

    public class_634 method_1562() { return field_1724 == null ? null : field_1724.connection; }

    // Configuration then play on a new loopback connection to the given server (null if dropped while configuring).
    public class_746 join(class_3324 server) {
        class_2535 connection = class_2535.pair();
        ClientConfigurationConnectionEvents.INIT.invoker().onConfigurationInit(new class_8674(connection), this);
        server.configure(connection.peer);
        if (connection.listener == null) return null;
        class_634 listener = new class_634(this, connection);
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, listener);
        field_1761 = new class_636(this, listener);
        server.join(connection.peer);
        return field_1724;
    }

    public void method_18099() {
        if (field_1724 != null) field_1724.connection.connection.method_10747(class_2561.method_43471("disconnect.quitting"));
        field_1724 = null;
    }

    public void method_1574() {
        if (rightClickDelay > 0) --rightClickDelay;
        if (field_1724 == null) return;
        field_1761.method_2927();
        if (field_1755 == null) {
            method_1508();
            if (field_1771 > 0) --field_1771;
        }
        field_1724.method_5773();
    }

    private void method_1508() {
        for (int i = 0; i < 9; ++i)
            if (field_1690.keyHotbarSlots[i].method_1436() && !field_1724.method_7325()) field_1724.method_31548().field_7545 = i;
        while (field_1690.keySwapOffhand.method_1436())
            if (!field_1724.method_7325())
                method_1562().method_52787(new class_2846(class_2846.class_2847.field_12969, new class_2338(0, 0, 0), class_2350.field_11033, 0));
        boolean bl3 = false;
        // Pick clicks are not drained while an item is in use, unlike Minecraft, which drains them
        // with attack and use clicks.
        if (field_1724.method_6115()) {
            if (!field_1690.field_1904.method_1434()) field_1761.method_2897(field_1724);
            while (field_1690.field_1886.method_1436()) ;
            while (field_1690.field_1904.method_1436()) ;
        } else {
            while (field_1690.field_1886.method_1436()) bl3 |= method_1536();
            while (field_1690.field_1904.method_1436()) method_1583();
            while (field_1690.keyPickItem.method_1436()) method_1511();
        }
        if (field_1690.field_1904.method_1434() && rightClickDelay == 0 && !field_1724.method_6115()) method_1583();
        method_1590(field_1755 == null && !bl3 && field_1690.field_1886.method_1434() && field_1729.method_1613());
    }

    private boolean method_1536() {
        if (field_1771 > 0) return false;
        if (field_1765 == null) {
            // Miss time is set here and on a miss whatever the game mode, unlike Minecraft, which
            // skips it in creative.
            field_1771 = 10;
            return false;
        }
        if (field_1724.method_6115()) return false;
        class_1799 itemStack = field_1724.method_5998(class_1268.field_5808);
        boolean bl = false;
        switch (field_1765.method_17783()) {
            case field_1331:
                field_1761.method_2918(field_1724, ((class_3966) field_1765).method_17782());
                break;
            case field_1332:
                class_3965 blockHitResult = (class_3965) field_1765;
                class_2338 pos = blockHitResult.method_17777();
                if (!field_1687.method_8320(pos).method_26215()) {
                    field_1761.method_2910(pos, blockHitResult.method_17780());
                    if (field_1687.method_8320(pos).method_26215()) bl = true;
                    break;
                }
            case field_1333:
                field_1771 = 10;
                field_1724.method_7350();
        }
        field_1724.method_6104(class_1268.field_5808);
        return bl;
    }

    private void method_1583() {
        if (field_1761.method_2923()) return;
        rightClickDelay = 4;
        for (class_1268 hand : class_1268.values()) {
            class_1799 itemStack = field_1724.method_5998(hand);
            // Entities aimed at get no interaction here, unlike Minecraft, which tries one before
            // using the item.
            if (field_1765 instanceof class_3965 blockHitResult) {
                int i = itemStack.method_7947();
                class_1269 result = field_1761.method_2896(field_1724, hand, blockHitResult);
                if (result.method_23665()) {
                    field_1724.method_6104(hand);
                    return;
                }
                if (result == class_1269.field_5814) return;
            }
            if (!itemStack.method_7960()) {
                class_1269 result = field_1761.method_2919(field_1724, hand);
                if (result.method_23665()) return;
            }
        }
    }

    private void method_1511() {
        // Sends the selected slot for any aimed block, unlike Minecraft, which searches the
        // inventory for the block's item.
        if (field_1765 instanceof class_3965) method_1562().method_52787(new class_2838(field_1724.method_31548().field_7545));
    }

    private void method_1590(boolean leftClick) {
        if (!leftClick) field_1771 = 0;
        if (field_1771 <= 0 && !field_1724.method_6115()) {
            if (leftClick && field_1765 instanceof class_3965 blockHitResult) {
                class_2338 pos = blockHitResult.method_17777();
                if (!field_1687.method_8320(pos).method_26215() && field_1761.method_2902(pos, blockHitResult.method_17780()))
                    field_1724.method_6104(class_1268.field_5808);
            } else field_1761.method_2925();
        }
    }
}
