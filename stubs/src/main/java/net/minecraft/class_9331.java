// Stand-in for Minecraft's DataComponentType (class_9331).
package net.minecraft;

/**
 * An empty class here; in Minecraft this type is an interface exposing codecs.
 */
public class class_9331<T> {}
