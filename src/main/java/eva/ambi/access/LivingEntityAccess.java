/*
 * Defaults ignore the argument and return false until overridden.
 */
package eva.ambi.access;

public interface LivingEntityAccess {
    default boolean ambi$offhand(boolean state) { return false; }
    default boolean ambi$isOffhand() {return false; }
}
