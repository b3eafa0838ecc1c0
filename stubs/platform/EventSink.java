package platform;

/** Handed in by the Flutter engine: the Dart side's end of an event stream. */
public interface EventSink {
    void error(String errorCode, String errorMessage, Object errorDetails);
}
