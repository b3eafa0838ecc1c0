package rpc;

import com.google.protobuf.ProtoMessage;
import com.google.protobuf.o0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.CommitRequest;
import proto.CommitResponse;
import proto.DocumentProto;
import proto.Write;
import proto.WriteResult;
import store.StatusCode;
import store.StoreException;
import time.Timestamp;

/** Stands in for the Firestore backend server: answers its RPCs in process over documents kept in memory. */
public class Channel {
    public final Map<String, DocumentProto> documents = new HashMap<>();

    public ClientCall newCall(MethodDescriptor method, Object callOptions) {
        return new ClientCall(this, method);
    }

    public synchronized byte[] answer(String method, byte[] request) throws StoreException {
        try {
            switch (method) {
                case "google.firestore.v1.Firestore/Commit":
                    return commit(ProtoMessage.parse(new CommitRequest(), request)).toByteArray();
                default:
                    throw new StoreException("Unknown method " + method, StatusCode.UNIMPLEMENTED);
            }
        } catch (o0 e) {
            throw new StoreException(e.getMessage(), StatusCode.INVALID_ARGUMENT);
        }
    }

    /** Applies all the writes or, when a precondition fails, none. */
    CommitResponse commit(CommitRequest request) throws StoreException {
        List<Write> writes = request.getWrites();
        for (Write write : writes) {
            if (write.fields.containsKey(4) && !write.getCurrentDocument().holds(documents.get(write.name()))) {
                throw new StoreException("Precondition failed for " + write.name(), StatusCode.FAILED_PRECONDITION);
            }
        }
        Timestamp now = Timestamp.now();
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
