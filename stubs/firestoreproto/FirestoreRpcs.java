package firestoreproto;

import marshal.ProtoMarshaller;
import proto.AggregateResponse;
import rpc.MethodBuilder;
import rpc.MethodDescriptor;

public final class FirestoreRpcs {
  static MethodDescriptor runAggregationQuery;

  public static synchronized MethodDescriptor runAggregationQueryMethod() {
    if (runAggregationQuery == null) {
      MethodBuilder builder = MethodDescriptor.newBuilder();
      builder.fullMethodName = MethodDescriptor.fullName("google.firestore.v1.Firestore", "RunAggregationQuery");
      builder.requestMarshaller = new ProtoMarshaller(new AggregationRequestProto());
      builder.responseMarshaller = new ProtoMarshaller(new AggregateResponse());
      runAggregationQuery = builder.build();
    }
    return runAggregationQuery;
  }
}
