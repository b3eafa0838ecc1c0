package dispatch;

import android.window.OnBackInvokedCallback;

import com.housie.char7nass.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/** Forwards a back gesture to the action selected by {@link #kind}. */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // Kind 0 runs the supplied action. Any other kind calls handleBackGesture on the activity, so its target
        // must be a MainActivity or the cast fails.
        switch (this.kind) {
            case 0:
                Function0 action = (Function0) this.target;
                // A null action fails here with the parameter name instead of inside invoke.
                Intrinsics.checkNotNullParameter(action, "$onBackInvoked");
                action.invoke();
                break;
            default:
                ((MainActivity) this.target).handleBackGesture();
                break;
        }
    }
}
