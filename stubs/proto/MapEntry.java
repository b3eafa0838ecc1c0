package proto;

import com.google.protobuf.ProtoMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** One entry (key 1, value 2) of a map<string, Value> field. */
public class MapEntry extends ProtoMessage {
    public static void put(ProtoMessage message, int field, Map<String, Value> map) {
        map.forEach((key, value) -> {
            MapEntry entry = new MapEntry();
            set(entry, 1, key);
            set(entry, 2, value);
            add(message, field, entry);
        });
    }

    public static Map<String, Value> get(ProtoMessage message, int field) {
        Map<String, Value> map = new HashMap<>();
        for (MapEntry entry : message.msgs(field, MapEntry::new)) map.put(entry.str(1), entry.msg(2, Value::new));
        return map;
    }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 2 ? Value::new : null; }
}
