/*
 * Launches the app's MainActivity under Robolectric, makes it visible and focused, then sends a
 * back key press. It prints whether the activity is finishing before and after the key press. It
 * asserts nothing; the outcome only shows on standard output.
 */
package com.housie.char7nass;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/** The start: the host launches MainActivity and the user presses back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void start() {
        // Sets the predictive back flag before launch, so the activity starts with
        // OnBackInvokedCallback handling turned on.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        // Gives the window focus, as a visible activity would have before key input arrives.
        window.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("MainActivity started; finishing: " + activity.isFinishing());
        // A full back press is a down event then an up event. Idling the looper afterwards lets
        // any posted handling run before isFinishing is read.
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Back key pressed; finishing: " + activity.isFinishing());
    }
}
