/*
 * Routes the dialog's back press through a DispatchTask of kind 0, which calls the static helper
 * so that Dialog's own back handling runs.
 */
package dispatch;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import owner.StateOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackPressDialog extends Dialog implements LifecycleOwner, OnBackPressedOwner, StateOwner {
    public static void invokeSuperOnBackPressed(BackPressDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.callSuperOnBackPressed();
    }

    protected BackPressDialog(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        // run() is called directly, so the default back handling happens synchronously on the
        // calling thread.
        new DispatchTask(0, this).run();
    }

    // Lets the static helper reach Dialog's own back handling.
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
