package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import dispatch.DispatchTask;

/** The process lifecycle owner: startedCounter counts started activities, resumedCounter resumed ones. */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    /**
     * Made at construction here; the library's owner creates its handler only when attached.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final DispatchTask delayedPauseRunnable = new DispatchTask(4, this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void activityPaused() {
        if (--resumedCounter == 0) {
            handler.postDelayed(delayedPauseRunnable, 700);
        }
    }
}
