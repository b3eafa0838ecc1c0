/*
 * One class plays both the response and its nested AggregationResult, unlike Firestore's two
 * separate message types.
 */
package proto;

import com.google.protobuf.ProtoMessage;

import java.util.Map;
import java.util.function.Supplier;

/** RunAggregationQueryResponse: result 1, an AggregationResult with aggregate_fields 2. */
public class AggregateResponse extends ProtoMessage {
    public static AggregateResponse of(Map<String, Value> aggregateFields) {
        AggregateResponse response = new AggregateResponse();
        AggregateResponse result = new AggregateResponse();
        MapEntry.put(result, 2, aggregateFields);
        set(response, 1, result);
        return response;
    }

    public AggregateResponse getAggregation() { return msg(1, AggregateResponse::new); }

    /** A raw map: callers read its entries as they need them. */
    public Map getFieldsMap() { return MapEntry.get(this, 2); }

    @Override
    protected Supplier<? extends ProtoMessage> nested(int field) { return field == 1 ? AggregateResponse::new : field == 2 ? MapEntry::new : null; }
}
