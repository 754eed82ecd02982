/*
 * Defaults discard the set value and read back false until overridden.
 */
package eva.ambi.access;

public interface PacketAccess {
    default void ambi$setOffhanded(boolean offhand) {}
    default boolean ambi$getOffhanded() {return false;}
}
