package bundleproto;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.o0;

import firestoreproto.StructuredQueryProto;

import java.util.function.Supplier;

/** A bundle's query: parent 1, structured_query 2, limit_type 3. */
public class BundledQueryProto extends ProtoMessage {
    public static BundledQueryProto of(String parent, StructuredQueryProto query, LimitType limitType) {
        BundledQueryProto proto = new BundledQueryProto();
        set(proto, 1, parent);
        set(proto, 2, query);
        set(proto, 3, limitType);
        return proto;
    }

    public static BundledQueryProto parseFrom(byte[] bytes) throws o0 { return parse(new BundledQueryProto(), bytes); }

    public String getParent() { return str(1); }

    public StructuredQueryProto getStructuredQuery() { return msg(2, StructuredQueryProto::new); }

    /**
     * An unknown number throws here, where generated proto3 code gives UNRECOGNIZED.
     */
    public LimitType getLimitType() { return LimitType.values()[(int) num(3)]; }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? StructuredQueryProto::new : null; }
}
