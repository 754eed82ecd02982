/*
 * Balance modes; ConfigInterpreter gives Pretty_Much_balanced and Custom_Balance real multipliers,
 * and any other mode all ones.
 */
package eva.ambi.config.enums;

public enum BalanceMode {
    Dual_Wielding_is_Broken,
    Pretty_Much_balanced,
    Custom_Balance,
}
