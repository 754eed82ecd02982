// Stand-in for Minecraft's StreamMemberEncoder (class_9143): a value that writes itself.
package net.minecraft;

@FunctionalInterface
public interface class_9143<B, T> { void encode(T value, B buf); }
