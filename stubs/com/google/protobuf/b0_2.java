package com.google.protobuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A message builder: D is the message being built, g() copies it on write once built, e() builds. */
public class b0_2 {
    public ProtoMessage D;
    public boolean built;

    public b0_2(ProtoMessage message) {
        this.D = message;
    }

    public final void g() {
        if (!built) return;
        try {
            ProtoMessage copy = D.getClass().getDeclaredConstructor().newInstance();
            for (Map.Entry<Integer, Object> entry : D.fields.entrySet()) {
                copy.fields.put(entry.getKey(), entry.getValue() instanceof List ? new ArrayList<>((List<?>) entry.getValue()) : entry.getValue());
            }
            D = copy;
            built = false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final ProtoMessage e() {
        built = true;
        return D;
    }
}
