/*
 * Keeps listeners in registration order and delivers each event to a snapshot of them, so a
 * listener can register or remove listeners during delivery without breaking the loop.
 */
package rs.lib.j;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<d> myListeners = new ArrayList<>();

    public void a(d listener) {
        myListeners.add(listener);
    }

    public void b(d listener) {
        myListeners.remove(listener);
    }

    public void a(b e) {
        for (d listener : new ArrayList<>(myListeners)) listener.onEvent(e);
    }
}
