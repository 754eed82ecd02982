/*
 * Holds the flag set from HotHandPacket and read by AmbidexterityMain.isInverted; the defaults
 * store nothing.
 */
package eva.ambi.access;

public interface ServerPlayerAccess {
    default void ambi$setHotHand(boolean state) {}
    default boolean ambi$isHotHand(){return false;}
}
