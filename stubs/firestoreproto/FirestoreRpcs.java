package firestoreproto;

import marshal.ProtoMarshaller;
import proto.AggregateResponse;
import proto.RunQueryResponse;
import rpc.MethodBuilder;
import rpc.MethodDescriptor;

public final class FirestoreRpcs {
  static MethodDescriptor runAggregationQuery;
  static MethodDescriptor runQuery;

  public static synchronized MethodDescriptor runAggregationQueryMethod() {
    if (runAggregationQuery == null) {
      MethodBuilder builder = MethodDescriptor.newBuilder();
      builder.fullMethodName = MethodDescriptor.fullName("google.firestore.v1.Firestore", "RunAggregationQuery");
      builder.requestMarshaller = new ProtoMarshaller(new AggregationRequestProto());
      builder.responseMarshaller = new ProtoMarshaller(new AggregateResponse());
      // The builder is given no call type here, while Firestore's gRPC service declares both
      // RunAggregationQuery and RunQuery as server-streaming calls.
      runAggregationQuery = builder.build();
    }
    return runAggregationQuery;
  }

  /** RunQuery, with a request laid out as a QueryTarget (parent 1, structured_query 2). */
  public static synchronized MethodDescriptor runQueryMethod() {
    if (runQuery == null) {
      MethodBuilder builder = MethodDescriptor.newBuilder();
      builder.fullMethodName = MethodDescriptor.fullName("google.firestore.v1.Firestore", "RunQuery");
      builder.requestMarshaller = new ProtoMarshaller(new QueryTargetProto());
      builder.responseMarshaller = new ProtoMarshaller(new RunQueryResponse());
      runQuery = builder.build();
    }
    return runQuery;
  }
}
