/*
 * Tests the two kinds of BackInvokeCallback. Kind 1 holds a MainActivity and finishes it when back
 * is invoked. Kind 0 runs its stored function once.
 */
package dispatch;

import com.housie.char7nass.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackInvokeCallbackTest {
    @Test
    public void kindOneGoesBackOnTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No key event is dispatched here; the test calls onBackInvoked directly.
        new BackInvokeCallback(1, activity).onBackInvoked();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void kindZeroRunsItsAction() {
        int[] runs = {0};
        // The cast gives the lambda the Kotlin Function0 type used for kind 0.
        new BackInvokeCallback(0, (kotlin.jvm.functions.Function0<Object>) () -> runs[0]++).onBackInvoked();
        assertEquals(1, runs[0]);
    }
}
