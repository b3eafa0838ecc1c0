/*
 * Wraps the platform topics call as a resumable suspending function. The first entry builds a
 * request carrying the caller's SDK name, sends it and suspends. The platform's answer resumes the
 * same frame, and the second entry turns the response into a TopicList or returns the error.
 */
package app.topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import coroutine.Resumable;

import coroutineimpl.SuspendFrame;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/** Asks the platform TopicsManager for the caller's topics. */
public abstract class TopicsManagerCompat {
    public final TopicsManager manager;

    public TopicsManagerCompat(TopicsManager manager) {
        this.manager = manager;
    }

    public GetTopicsRequest buildRequest(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return topicsapi.TopicsRequests.newBuilder().setAdsSdkName(request.adsSdkName).build();
    }

    /** Suspends until the platform answers; the completion then gets the TopicList or the failure. */
    public static Object fetchTopics(TopicsManagerCompat compat, TopicsRequest request, Resumable completion) {
        TopicsContinuation frame;
        // A TopicsContinuation passed in with its label's sign bit set is reused, and subtracting
        // MIN_VALUE restores the real label, e.g. MIN_VALUE + 1 becomes 1; any other completion
        // gets a fresh frame.
        if (completion instanceof TopicsContinuation && (((TopicsContinuation) completion).resultLabel & Integer.MIN_VALUE) != 0) {
            frame = (TopicsContinuation) completion;
            frame.resultLabel -= Integer.MIN_VALUE;
        } else {
            frame = new TopicsContinuation(compat, completion);
        }
        // Label 0 is the first entry: the frame keeps compat and moves to label 1 before sending,
        // so the resumed frame takes the result branch below.
        if (frame.resultLabel == 0) {
            frame.cachedManager = compat;
            frame.resultLabel = 1;
            // Runnable::run delivers the outcome on whatever thread the platform calls back on;
            // the response and the exception both resume the same frame.
            compat.manager.getTopics(compat.buildRequest(request), Runnable::run, new OutcomeReceiver<GetTopicsResponse, Exception>() {
                @Override
                public void onResult(GetTopicsResponse response) {
                    frame.resume(response);
                }

                @Override
                public void onError(Exception error) {
                    frame.resume(error);
                }
            });
            return SuspendFrame.SUSPENDED;
        }
        // An error stored as the result is returned as a value, not thrown.
        if (frame.result instanceof Exception) {
            return frame.result;
        }
        ArrayList<Topic> topics = new ArrayList<>();
        // Each platform topic becomes a Topic with its id, taxonomy version and model version,
        // kept in the platform's order.
        for (android.adservices.topics.Topic topic : ((GetTopicsResponse) frame.result).getTopics()) {
            topics.add(new Topic(topic.getTopicId(), topic.getTaxonomyVersion(), topic.getModelVersion()));
        }
        return new TopicList(topics);
    }
}
