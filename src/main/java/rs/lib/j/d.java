/*
 * Callback that receives each event a listener list delivers.
 */
package rs.lib.j;

public interface d {
    void onEvent(b e);
}
