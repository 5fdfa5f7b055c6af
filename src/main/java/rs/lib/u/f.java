/*
 * Event object passed to finish callbacks and finish listeners.
 */
package rs.lib.u;

import rs.lib.j.b;

public class f extends b {
}
