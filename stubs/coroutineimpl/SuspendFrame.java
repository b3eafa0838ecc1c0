package coroutineimpl;

import coroutine.Resumable;

/** The state of a suspended call: resuming it re-enters the call and hands its outcome on. */
public abstract class SuspendFrame implements Resumable {
    public static final Object SUSPENDED = new Object();
    public final Resumable completion;

    public SuspendFrame(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeStep(Object obj);

    @Override
    public final void resume(Object value) {
        Object outcome;
        try {
            outcome = invokeStep(value);
        } catch (Throwable t) {
            outcome = t;
        }
        if (outcome != SUSPENDED) {
            completion.resume(outcome);
        }
    }
}
