package futures;

public final class Completer {
    public Object tag;
    public CompleterFuture future;
    public Object cancellationFuture;
    public boolean attempted;
}
