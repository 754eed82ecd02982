// Stand-in for Eva's Scroll Tweaks' PlayScrollCallback: the sideways-scroll event during play.
package eva.scrolltweaks.events;

import java.util.ArrayList;
import java.util.List;

public interface PlayScrollCallback {
    Event SCROLL_EVENT_V2 = new Event();

    boolean onScroll(Object scrollWheelHandler, HorizontalDirection horDir, VerticalDirection vertDir);

    enum HorizontalDirection { Left, Right }

    enum VerticalDirection { Up, Down }

    /** Its listeners; the invoker asks each in turn until one answers true. */
    final class Event {
        private final List<PlayScrollCallback> listeners = new ArrayList<>();

        public void register(PlayScrollCallback listener) { listeners.add(listener); }

        public PlayScrollCallback invoker() { return (handler, horDir, vertDir) -> listeners.stream().anyMatch(l -> l.onScroll(handler, horDir, vertDir)); }
    }
}
