package eva.ambi.config;

import eva.ambi.config.enums.BalanceMode;
import eva.ambi.network.BalancePacket;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ScratchBalanceTest {
    @Test
    void check() {
        class_1657 p = new class_1657(new class_1937());
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.DIAMOND_SWORD));
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.DIAMOND_SWORD));
        System.out.println("SCRATCH local " + ConfigInterpreter.modifyDamage(10, p));
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.Custom_Balance, new double[]{3,2,5,1,1,1}));
        System.out.println("SCRATCH server " + ConfigInterpreter.modifyDamage(10, p));
        AmbidexterityConfig.disconnect();
        AmbidexterityConfig.setMode(BalanceMode.Dual_Wielding_is_Broken);
        System.out.println("SCRATCH local broken " + ConfigInterpreter.modifyDamage(10, p));
        AmbidexterityConfig.setMode(BalanceMode.Pretty_Much_balanced);
    }
}
