package proto;

import rpc.MethodDescriptor;

public final class ServiceSupport {
    public static volatile MethodDescriptor commitMethod;
}
