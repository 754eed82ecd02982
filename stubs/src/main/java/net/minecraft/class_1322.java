// Stand-in for Minecraft's AttributeModifier (class_1322): an id and an amount added to the base value.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID comp_2447, double amount) {}
