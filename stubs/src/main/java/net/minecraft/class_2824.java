// Stand-in for Minecraft's ServerboundInteractPacket (class_2824): attack or interact with an entity by id.
package net.minecraft;

public class class_2824 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2824> field_48180 = class_2596.method_56443(class_2824::method_55976, class_2824::new);
    private final int entityId;
    private final class_1268 hand;

    private class_2824(int entityId, class_1268 hand) {
        this.entityId = entityId;
        this.hand = hand;
    }

    private class_2824(class_2540 buf) {
        this.entityId = buf.readInt();
        int hand = buf.readInt();
        this.hand = hand < 0 ? null : class_1268.values()[hand];
    }

    /**
     * The sneaking flag is dropped here and in method_34207, unlike Minecraft, whose packet
     * carries it.
     */
    public static class_2824 method_34206(class_1297 entity, boolean sneaking) { return new class_2824(entity.method_5628(), null); }

    public static class_2824 method_34207(class_1297 entity, boolean sneaking, class_1268 hand) { return new class_2824(entity.method_5628(), hand); }

    private void method_55976(class_2540 buf) { buf.writeInt(entityId).writeInt(hand == null ? -1 : hand.ordinal()); }

    public class_1297 method_34208(class_1937 level) { return level.entities.get(entityId); }

    public void method_34209(class_5908 handler) {
        if (hand == null) handler.method_34218();
        else handler.method_34219(hand);
    }

    @Override
    public void method_11054(class_2792 listener) { listener.method_12062(this); }

    public interface class_5908 {
        void method_34219(class_1268 hand);

        void method_34218();
    }
}
