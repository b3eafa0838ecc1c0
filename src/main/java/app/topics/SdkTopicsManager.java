package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class SdkTopicsManager extends TopicsManagerCompat {

    public SdkTopicsManager(Context context) {
        // getSystemService returns null where the service is unavailable; the check runs before
        // the cast and super call.
        Object systemService = context.getSystemService(TopicsManager.class);
        intrinsics.CastChecks.requireValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
        super((TopicsManager) systemService);
    }
}
