/*
 * Factory whose create method supplies a new task of type d.
 */
package rs.lib.r;

import rs.lib.u.d;

public interface b {
    d create();
}
