package marshal;

import com.google.protobuf.u;

public final class ProtoMarshallers {
    public static final u REGISTRY = u.EMPTY;
}
