// Stand-in for Eva's Scroll Tweaks' PlayScrollCallback: the sideways-scroll event during play.
package eva.scrolltweaks.events;

import net.fabricmc.fabric.api.event.Event;

public interface PlayScrollCallback {
    /** Asks each listener in turn until one answers true. */
    Event<PlayScrollCallback> SCROLL_EVENT_V2 = new Event<>(listeners -> (handler, horDir, vertDir) -> listeners.stream().anyMatch(l -> l.onScroll(handler, horDir, vertDir)));

    boolean onScroll(Object scrollWheelHandler, HorizontalDirection horDir, VerticalDirection vertDir);

    enum HorizontalDirection { Left, Right }

    enum VerticalDirection { Up, Down }
}
