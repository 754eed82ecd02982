// Stand-in for Minecraft's PredictiveAction (class_7204): builds the packet for a predicted block action.
package net.minecraft;

@FunctionalInterface
public interface class_7204 {
    class_2596<class_2792> predict(int sequence);
}
