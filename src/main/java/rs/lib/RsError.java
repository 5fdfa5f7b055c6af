package rs.lib;

public class RsError extends Exception {
    public final String id;

    public RsError(String id, String message) {
        super(message);
        this.id = id;
    }
}
