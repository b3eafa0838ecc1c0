package platform;

/** Handed in by the Flutter engine: answers one method call. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
