/*
 * On creation, registers a back-invoked callback of kind 1 bound to this activity at default
 * priority; handleBackGesture runs the activity's own back-press handling.
 */
package com.housie.char7nass;

import android.app.Activity;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import dispatch.BackInvokeCallback;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokeCallback(1, this));
    }

    /** The activity's own back action. */
    public final void handleBackGesture() {
        onBackPressed();
    }
}
