package app.topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class SdkTopicsManager extends TopicsManagerCompat {

    public SdkTopicsManager(Context context) {
        // getSystemService returns null where the service is unavailable; the check runs before
        // the cast and super call, all in the one statement that Java allows before super.
        super((TopicsManager) intrinsics.CastChecks.requireValue(context.getSystemService(TopicsManager.class), "context.getSystemService\u2026opicsManager::class.java)"));
    }
}
