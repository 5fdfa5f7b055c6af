/*
 * Checked exception that carries only a message; the id argument is not kept.
 */
package rs.lib;

public class RsError extends Exception {
    public RsError(String id, String message) {
        super(message);
    }
}
