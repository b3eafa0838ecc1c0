package rpc;

import marshal.ProtoMarshaller;

/** An RPC method: its full name ("service/method") and how its request and response go to bytes. */
public class MethodDescriptor {
    public MethodType type;
    public String fullMethodName;
    public boolean enabled;
    public ProtoMarshaller requestMarshaller;
    public ProtoMarshaller responseMarshaller;

    public static MethodBuilder newBuilder() {
        return new MethodBuilder();
    }

    public static String fullName(String service, String method) {
        return service + "/" + method;
    }
}
