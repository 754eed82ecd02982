// Stand-in for Minecraft's Attackable (class_8149).
package net.minecraft;

public interface class_8149 {}
