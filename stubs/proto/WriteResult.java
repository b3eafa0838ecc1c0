package proto;

import com.google.protobuf.ProtoMessage;

import java.util.List;
import java.util.function.Supplier;

import time.Timestamp;

/** update_time 1, transform_results 2. */
public class WriteResult extends ProtoMessage {
    public static WriteResult of(Timestamp updateTime) {
        WriteResult r = new WriteResult();
        set(r, 1, updateTime);
        return r;
    }

    public Timestamp getUpdateTime() { return msg(1, Timestamp::new); }

    public List<Value> getTransformResults() { return msgs(2, Value::new); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? Timestamp::new : field == 2 ? Value::new : null; }
}
