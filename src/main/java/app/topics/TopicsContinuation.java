/*
 * Holds the state of a suspended fetchTopics call; invokeStep saves the result, sets the top bit
 * of resultLabel and re-enters fetchTopics with this frame.
 */
package app.topics;

public final class TopicsContinuation extends coroutineimpl.SuspendFrame {
    public final TopicsManagerCompat manager;
    public Object result;
    public int resultLabel;
    public TopicsManagerCompat cachedManager;

    public TopicsContinuation(TopicsManagerCompat topicsManagerCompat, coroutine.Resumable completion) {
        super(completion);
        this.manager = topicsManagerCompat;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return TopicsManagerCompat.fetchTopics(this.manager, null, this);
    }
}
