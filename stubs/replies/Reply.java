package replies;

/** Stands in for the engine's reply to a Dart message; records what it was sent. */
public final class Reply {
    public boolean sent;
    public Object value;

    public void send(Object value) {
        sent = true;
        this.value = value;
    }
}
