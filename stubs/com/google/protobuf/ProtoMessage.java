package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * The base of every protobuf message stand-in: fields by number, written and read in the wire format.
 * A field holds a Long (varint), Double (fixed64), Float (fixed32), k_2 (bytes), String, ProtoMessage,
 * or a List of these; a parsed message holds wire values that the typed getters convert, and its nested messages parsed.
 */
public abstract class ProtoMessage {
    public TreeMap<Integer, Object> fields = new TreeMap<>();

    protected static void set(ProtoMessage message, int field, Object value) {
        message.fields.put(field, value instanceof Integer || value instanceof Boolean || value instanceof Enum
                ? (Object) wire(value) : value);
    }

    protected static void add(ProtoMessage message, int field, Object value) {
        ((List<Object>) message.fields.computeIfAbsent(field, k -> new ArrayList<>())).add(value);
    }

    private static Long wire(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
        // Enums are stored as their ordinal here, while protobuf writes an enum's declared number,
        // which need not match the ordinal.
        if (value instanceof Enum) return (long) ((Enum<?>) value).ordinal();
        return ((Number) value).longValue();
    }

    public final long num(int field) {
        Object value = fields.get(field);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public final double dbl(int field) {
        Object value = fields.get(field);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    public final k_2 bytes(int field) {
        Object value = fields.get(field);
        return value == null ? k_2.EMPTY : value instanceof String
                ? new k_2(((String) value).getBytes(StandardCharsets.UTF_8)) : (k_2) value;
    }

    public final String str(int field) {
        Object value = fields.get(field);
        return value instanceof String ? (String) value : bytes(field).toStringUtf8();
    }

    public final <T extends ProtoMessage> T msg(int field, Supplier<T> type) {
        return asMessage(fields.get(field), type);
    }

    public final <T extends ProtoMessage> List<T> msgs(int field, Supplier<T> type) {
        List<T> out = new ArrayList<>();
        for (Object value : list(field)) out.add(asMessage(value, type));
        return out;
    }

    public final List<Object> list(int field) {
        Object value = fields.get(field);
        return value == null ? new ArrayList<>() : value instanceof List ? (List<Object>) value : List.of(value);
    }

    private static <T extends ProtoMessage> T asMessage(Object value, Supplier<T> type) {
        return value == null ? type.get() : (T) value;
    }

    /** The message type of a field, or null; parse reads such a field as that message, so a broken one fails it. */
    protected Supplier<? extends ProtoMessage> nested(int field) {
        return null;
    }

    /** toByteString. */
    public final k_2 b() {
        return new k_2(toByteArray());
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> entry : fields.entrySet()) {
            // Here each list item gets its own tag and zero or empty values are still written,
            // while proto3 packs repeated numeric fields and leaves out fields at their default.
            for (Object value : entry.getValue() instanceof List ? (List<?>) entry.getValue() : List.of(entry.getValue())) {
                write(out, entry.getKey(), value);
            }
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int field, Object value) {
        if (value instanceof Long) {
            varint(out, field << 3);
            varint(out, (Long) value);
        } else if (value instanceof Double) {
            varint(out, field << 3 | 1);
            out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble((Double) value).array());
        } else if (value instanceof Float) {
            varint(out, field << 3 | 5);
            out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat((Float) value).array());
        } else {
            byte[] data = value instanceof ProtoMessage ? ((ProtoMessage) value).toByteArray()
                    : value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : ((k_2) value).a;
            varint(out, field << 3 | 2);
            varint(out, data.length);
            out.writeBytes(data);
        }
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public static <T extends ProtoMessage> T parse(T message, byte[] data) throws o0 {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        try {
            while (in.hasRemaining()) {
                long tag = varint(in);
                // Field number 0 is accepted here, while protobuf rejects a zero tag as invalid.
                int field = (int) (tag >>> 3);
                Object value;
                switch ((int) (tag & 7)) {
                    case 0: value = varint(in); break;
                    case 1: value = in.getDouble(); break;
                    case 5: value = in.getFloat(); break;
                    case 2:
                        byte[] bytes = new byte[(int) varint(in)];
                        in.get(bytes);
                        Supplier<? extends ProtoMessage> type = message.nested(field);
                        value = type == null ? new k_2(bytes) : parse(type.get(), bytes);
                        break;
                    default: throw new o0("Protocol message tag had invalid wire type.");
                }
                // Here a field read twice becomes a List, while protobuf keeps the last value of a
                // singular scalar field and merges a singular message field.
                Object old = message.fields.get(field);
                if (old == null) {
                    message.fields.put(field, value);
                } else {
                    List<Object> values = old instanceof List ? (List<Object>) old : new ArrayList<>(List.of(old));
                    values.add(value);
                    message.fields.put(field, values);
                }
            }
        } catch (RuntimeException e) {
            throw new o0("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return message;
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && java.util.Arrays.equals(toByteArray(), ((ProtoMessage) other).toByteArray());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(toByteArray());
    }
}
