/*
 * Labels three kinds of last action: attack, use and mine.
 */
package eva.ambi.util;

public enum LastAct {
    ATTACK, USE, MINE
}
