package marshal;

import com.google.protobuf.ProtoMessage;

/** Turns messages of one type into their wire bytes and back. */
public class ProtoMarshaller {
    public final ProtoMessage instance;

    public ProtoMarshaller(ProtoMessage instance) {
        this.instance = instance;
    }

    public byte[] stream(Object message) {
        return ((ProtoMessage) message).toByteArray();
    }

    public ProtoMessage parse(byte[] bytes) {
        try {
            return ProtoMessage.parse(instance.getClass().getDeclaredConstructor().newInstance(), bytes);
        } catch (Exception e) {
            // Bad bytes give IllegalArgumentException here, unlike gRPC's INTERNAL
            // StatusRuntimeException.
            throw new IllegalArgumentException(e);
        }
    }
}
