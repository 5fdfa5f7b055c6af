/*
 * Builder whose build method supplies a task to run.
 */
package rs.lib.u;

public interface e {
    d build();
}
