// Stand-in for Minecraft's Inventory (class_1661): item, armour and offhand lists, the selected hotbar slot.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263, class_1275 {
    private static final int field_30641 = 9;
    public static final int field_30638 = 36;
    public class_2371<class_1799> field_7547;
    public class_2371<class_1799> field_7548;
    public final class_2371<class_1799> field_7544;
    private List<class_2371<class_1799>> field_7543;
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        field_7547 = class_2371.method_10213(field_30638, class_1799.field_8037);
        field_7548 = class_2371.method_10213(4, class_1799.field_8037);
        field_7544 = class_2371.method_10213(1, class_1799.field_8037);
        field_7543 = List.of(field_7547, field_7548, field_7544);
        field_7546 = player;
    }

    public static int method_7368() { return 9; }

    public static boolean method_7380(int slot) { return slot >= 0 && slot < 9; }

    public class_1799 method_7391() { return method_7380(field_7545) ? field_7547.get(field_7545) : class_1799.field_8037; }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    public int method_7386() {
        for (int i = 0; i < 9; i++) {
            int j = (field_7545 + i) % 9;
            if (field_7547.get(j).method_7960()) return j;
        }
        for (int i = 0; i < 9; i++) {
            int j = (field_7545 + i) % 9;
            if (!field_7547.get(j).method_7942()) return j;
        }
        return field_7545;
    }

    public void method_7365(int index) {
        field_7545 = method_7386();
        class_1799 itemStack = field_7547.get(field_7545);
        field_7547.set(field_7545, field_7547.get(index));
        field_7547.set(index, itemStack);
    }

    /**
     * Unlike the game, this does not first look for a slot already holding a matching stack. It
     * always picks a suitable hotbar slot, moves what was there to the first empty slot if there
     * is one, and then puts the stack in that hotbar slot.
     */
    public void method_7390(class_1799 stack) {
        field_7545 = method_7386();
        if (!field_7547.get(field_7545).method_7960()) {
            int i = method_7376();
            if (i != -1) field_7547.set(i, field_7547.get(field_7545));
        }
        field_7547.set(field_7545, stack);
    }

    public class_1799 method_37417(boolean removeStack) {
        class_1799 itemStack = method_7391();
        return itemStack.method_7960() ? class_1799.field_8037 : method_5434(field_7545, removeStack ? itemStack.method_7947() : 1);
    }

    public void method_7373(double scrollAmount) {
        field_7545 -= (int) Math.signum(scrollAmount);
        while (field_7545 < 0) field_7545 += 9;
        while (field_7545 >= 9) field_7545 -= 9;
    }

    public float method_7370(class_2680 state) { return field_7547.get(field_7545).method_7924(state); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        for (class_2371<class_1799> list : field_7543)
            if (slot < list.size()) return list.get(slot).method_7960() ? class_1799.field_8037 : list.get(slot).method_7971(amount);
            else slot -= list.size();
        return class_1799.field_8037;
    }
}
