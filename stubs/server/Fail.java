package server;

/**
 * A request the stand-in refuses: the status (app backend) or code (live backend) the app checks for,
 * with the message it shows.
 */
public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
