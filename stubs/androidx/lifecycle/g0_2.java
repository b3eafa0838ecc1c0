package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import dispatch.DispatchTask;

/** The process lifecycle owner: C counts started activities, D resumed ones. */
public final class g0_2 implements r_2 {
    public int C;
    public int D;
    public boolean E = true;
    public boolean F = true;
    public final Handler G = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry H = new LifecycleRegistry();
    public final DispatchTask I = new DispatchTask(4, this);

    public void activityPaused() {
        if (--D == 0) {
            G.postDelayed(I, 700);
        }
    }
}
