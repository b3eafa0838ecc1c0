package rpc;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.o0;

import firestoreproto.AggregationProto;
import firestoreproto.AggregationQueryProto;
import firestoreproto.AggregationRequestProto;
import firestoreproto.FieldRefProto;
import firestoreproto.QueryTargetProto;
import firestoreproto.StructuredQueryProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import proto.AggregateResponse;
import proto.CommitRequest;
import proto.CommitResponse;
import proto.DocumentProto;
import proto.RunQueryResponse;
import proto.Value;
import proto.Write;
import proto.WriteResult;
import store.StatusCode;
import store.StoreException;
import time.Timestamp;

/** Stands in for the Firestore backend server: answers its RPCs in process over documents kept in memory. */
public class Channel {
    public final Map<String, DocumentProto> documents = new HashMap<>();
    long lastCommitNanos;

    public ClientCall newCall(MethodDescriptor method, Object callOptions) {
        return new ClientCall(this, method);
    }

    public synchronized byte[] answer(String method, byte[] request) throws StoreException {
        try {
            switch (method) {
                case "google.firestore.v1.Firestore/Commit":
                    return commit(ProtoMessage.parse(new CommitRequest(), request)).toByteArray();
                case "google.firestore.v1.Firestore/RunQuery":
                    return query(ProtoMessage.parse(new QueryTargetProto(), request)).toByteArray();
                case "google.firestore.v1.Firestore/RunAggregationQuery":
                    return aggregate(ProtoMessage.parse(new AggregationRequestProto(), request)).toByteArray();
                default:
                    throw new StoreException("Unknown method " + method, StatusCode.UNIMPLEMENTED);
            }
        } catch (o0 e) {
            throw new StoreException(e.getMessage(), StatusCode.INVALID_ARGUMENT);
        }
    }

    /** The documents directly in the query's collection under parent, in name order, up to its limit. */
    List<DocumentProto> select(String parent, StructuredQueryProto from) {
        // Only the collection and limit count here, unlike the Firestore backend, which also
        // applies a query's filters, ordering and cursors.
        String prefix = parent + "/" + from.getCollectionId() + "/";
        List<DocumentProto> docs = new ArrayList<>();
        new TreeMap<>(documents).forEach((name, doc) -> {
            boolean inCollection = name.startsWith(prefix) && name.indexOf('/', prefix.length()) < 0;
            if (inCollection && (from.getLimit() < 0 || docs.size() < from.getLimit())) docs.add(doc);
        });
        return docs;
    }

    /** Answers a query with all its documents in one response. */
    RunQueryResponse query(QueryTargetProto request) {
        RunQueryResponse response = new RunQueryResponse();
        for (DocumentProto doc : select(request.getParent(), request.getStructuredQuery())) RunQueryResponse.addDocument(response, doc);
        return response;
    }

    /** Counts, sums and averages (of numbers) over the documents that the query selects. */
    AggregateResponse aggregate(AggregationRequestProto request) {
        AggregationQueryProto query = request.msg(2, AggregationQueryProto::new);
        List<Map<String, Value>> docs = new ArrayList<>();
        for (DocumentProto doc : select(request.str(1), query.msg(1, StructuredQueryProto::new))) docs.add(doc.getFields());
        Map<String, Value> results = new HashMap<>();
        for (AggregationProto aggregation : query.msgs(3, AggregationProto::new)) {
            int op = aggregation.fields.firstKey();  // count 1, sum 2, avg 3
            String field = op == 1 ? null : ((ProtoMessage) aggregation.fields.get(op)).msg(1, FieldRefProto::new).str(2);
            long count = 0, longSum = 0;
            double sum = 0;
            boolean doubles = false;
            for (Map<String, Value> doc : docs) {
                Object value = op == 1 ? (Object) 0L : doc.containsKey(field) ? doc.get(field).get() : null;
                if (!(value instanceof Number)) continue;
                count++;
                sum += ((Number) value).doubleValue();
                // Integer sums wrap on long overflow, whereas Firestore returns the sum as a
                // double when integer values overflow.
                if (value instanceof Long) longSum += (Long) value;
                else doubles = true;
            }
            Object result = op == 1 ? (Object) count : op == 3 ? (count == 0 ? null : (Object) (sum / count)) : doubles ? (Object) sum : longSum;
            results.put(aggregation.str(7), Value.of(result));
        }
        return AggregateResponse.of(results);
    }

    /** Applies all the writes or, when a precondition fails, none. */
    CommitResponse commit(CommitRequest request) throws StoreException {
        List<Write> writes = request.getWrites();
        for (Write write : writes) {
            // Every failed precondition gives FAILED_PRECONDITION here; Firestore reports a
            // missing document that must exist with NOT_FOUND, and an existing one that must not
            // exist with ALREADY_EXISTS.
            if (write.fields.containsKey(4) && !write.getCurrentDocument().holds(documents.get(write.name()))) {
                throw new StoreException("Precondition failed for " + write.name(), StatusCode.FAILED_PRECONDITION);
            }
        }
        // Each commit is later than the one before, even within one millisecond.
        lastCommitNanos = Math.max(System.currentTimeMillis() * 1_000_000, lastCommitNanos + 1);
        Timestamp now = new Timestamp(lastCommitNanos / 1_000_000_000, (int) (lastCommitNanos % 1_000_000_000));
        CommitResponse response = new CommitResponse();
        for (Write write : writes) {
            if (write.fields.containsKey(1)) {
                DocumentProto doc = write.getUpdate();
                DocumentProto.setUpdateTime(doc, now);
                documents.put(doc.getName(), doc);
            } else if (write.fields.containsKey(2)) {
                documents.remove(write.name());
            }
            CommitResponse.addWriteResult(response, WriteResult.of(now));
        }
        CommitResponse.setCommitTime(response, now);
        return response;
    }
}
