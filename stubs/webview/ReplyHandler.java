package webview;

/** The callback of a message to Dart whose answer the client does not use. */
public final class ReplyHandler {
  public final int kind;

  public ReplyHandler(int kind) {
    this.kind = kind;
  }

  public Object invoke(Object result) {
    return null;
  }
}
