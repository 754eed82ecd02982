// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

/**
 * Only two of Minecraft's six directions.
 */
public enum class_2350 { field_11033, field_11036 }
