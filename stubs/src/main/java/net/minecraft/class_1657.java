// Stand-in for Minecraft's Player (class_1657): inventory, attack, sweep, attack strength, mining speed, save data.
package net.minecraft;

public class class_1657 extends class_1309 {
    final class_1661 field_7514 = new class_1661(this);
    private class_1799 lastItemInMainHand = class_1799.field_8037;
    public class_1306 mainArm = class_1306.field_6183;
    public boolean spectator;

    public class_1657(class_1937 level) { super(class_1299.field_6097, level); }

    public class_1661 method_31548() { return field_7514; }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26867(class_5134.field_23722)
                .method_26867(class_5134.field_23723).method_26867(class_5134.field_47759).method_26867(class_5134.field_47758)
                .method_26867(class_5134.field_49076);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return field_7514.method_7391();
        return field_7514.field_7544.get(0);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) field_7514.field_7547.set(field_7514.field_7545, stack);
        else field_7514.field_7544.set(0, stack);
    }

    @Override
    public class_1306 method_6068() { return mainArm; }

    public boolean method_7325() { return spectator; }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6273++;
        class_1799 itemStack = method_6047();
        if (!class_1799.method_7973(lastItemInMainHand, itemStack)) {
            if (!class_1799.method_7984(lastItemInMainHand, itemStack)) method_7350();
            lastItemInMainHand = itemStack.method_7972();
        }
    }

    public float method_7279() { return (float) (1.0 / method_45325(class_5134.field_23723) * 20.0); }

    public float method_7261(float partialTick) { return class_3532.method_15363((field_6273 + partialTick) / method_7279(), 0.0F, 1.0F); }

    public void method_7350() { field_6273 = 0; }

    public float method_7351(class_2680 state) {
        float speed = field_7514.method_7370(state);
        return speed * (float) method_45325(class_5134.field_49076);
    }

    public boolean method_7305(class_2680 state) { return field_7514.method_7391().method_7924(state) > 1.0F; }

    public void method_7324(class_1297 target) {
        float f = (float) method_45325(class_5134.field_23721);
        class_1799 itemStack = method_5998(class_1268.field_5808);
        float g = 0.0F;
        float h = method_7261(0.5F);
        f *= 0.2F + h * h * 0.8F;
        method_7350();
        int knockback = class_1890.method_8205(this);
        // Sweeps when the charge is above 0.9 and the held item's attack speed is exactly -2.4,
        // while the game requires a sword and also checks that the player is on the ground and
        // neither landing a critical hit nor sprinting.
        boolean sweep = h > 0.9F && itemStack.method_7909() != null && itemStack.method_7909().attackSpeed == -2.4;
        float i = f + g;
        class_243 motion = target.method_18798();
        if (target instanceof class_1309 living && living.method_5643(i)) {
            int fire = class_1890.method_8199(this);
            if (fire > 0) target.remainingFireTicks = fire * 80;
            // Knockback here adds fixed amounts to the target's y and z motion, while the game
            // pushes the target horizontally along the attacker's facing.
            if (knockback > 0) target.method_18799(new class_243(motion.x(), motion.y() + 0.1 * knockback, motion.z() + 0.5 * knockback));
            if (sweep) {
                float l = 1.0F + class_1890.method_8217(this) * f;
                for (class_1297 e : method_37908().entities.values()) if (e != this && e != target && e instanceof class_1309 le) le.method_5643(l);
                method_7263();
            }
            if (itemStack.method_7960()) method_6122(class_1268.field_5808, class_1799.field_8037);
        }
    }

    public void method_7263() { method_37908().method_8406(class_2398.field_11227, 0, 0, 0, 0, 0, 0); }

    public void method_5749(class_2487 nbt) { this.field_7514.field_7545 = nbt.method_10550("SelectedItemSlot"); }

    public void method_5652(class_2487 nbt) { nbt.method_10569("SelectedItemSlot", field_7514.field_7545); }
}
