/*
 * Builds platform topics requests from TopicsRequest values, and takes the system TopicsManager
 * from the given context, passing it through requireValue before the cast for the superclass.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionTopicsManager extends TopicsManagerCompat {

    public ExtensionTopicsManager(Context context) {
        super((TopicsManager) intrinsics.CastChecks.requireValue(context.getSystemService(TopicsManager.class), "context.getSystemService\u2026opicsManager::class.java)"));
    }

    @Override
    public final GetTopicsRequest buildRequest(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Only the SDK name and the observation flag are copied into the builder; the constructor
        // of TopicsRequest has already checked that the name is non-null.
        GetTopicsRequest internalRequest =
                topicsapi.TopicsRequests.newBuilder()
                        .setAdsSdkName(request.adsSdkName)
                        .setShouldRecordObservation(request.shouldRecordObservation)
                        .build();

        Intrinsics.checkNotNullExpressionValue(internalRequest, "Builder()\n            .s\u2026ion)\n            .build()");
        return internalRequest;
    }
}
