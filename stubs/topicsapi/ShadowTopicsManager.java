package topicsapi;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the device's AdServices topics service: answers with the topics that a caller set. */
@Implements(value = TopicsManager.class, minSdk = 33)
public class ShadowTopicsManager {
    public static List<Topic> topics = new ArrayList<>();

    @Implementation
    protected void getTopics(GetTopicsRequest request, Executor executor, OutcomeReceiver<GetTopicsResponse, Exception> callback) {
        // This stub ignores the request and never calls onError, unlike the AdServices topics
        // service.
        executor.execute(() -> callback.onResult(new GetTopicsResponse.Builder(topics).build()));
    }
}
