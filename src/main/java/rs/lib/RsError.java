package rs.lib;

/** The error a task ends with: an id and a message for the user. */
public class RsError extends Exception {
    public final String id;

    public RsError(String id, String message) {
        super(message);
        this.id = id;
    }
}
