package rpc;

import store.StoreException;

/** One call of a method on a channel. */
public class ClientCall {
    public final Channel channel;
    public final MethodDescriptor method;

    public ClientCall(Channel channel, MethodDescriptor method) {
        this.channel = channel;
        this.method = method;
    }

    /** Sends the one request of a unary call and returns its one response. */
    public Object send(Object request) throws StoreException {
        return method.responseMarshaller.parse(channel.answer(method.fullMethodName, method.requestMarshaller.stream(request)));
    }
}
