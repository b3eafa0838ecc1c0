/*
 * Holds only the method name; Flutter's MethodCall also carries the call's arguments.
 */
package platform;

public class MethodCall {
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
