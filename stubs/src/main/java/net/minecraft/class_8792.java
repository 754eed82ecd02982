// Stand-in for Minecraft's CommonListenerCookie (class_8792).
package net.minecraft;

/**
 * Has no components, unlike Minecraft's record, which carries profile and client information.
 */
public record class_8792() {}
