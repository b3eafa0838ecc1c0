/*
 * Tests CompletionCallback, whose integer kind picks what invoke does. Kind 0 settles a
 * Completer's future from the stored deferred value or from the error passed in. Kind 1 removes a
 * posted Runnable from a HandlerDispatcher's handler. Kind 2 resumes a Resumable with the stored
 * value and ignores the error. Each test builds the callback directly and calls invoke, with no
 * dispatcher or coroutine around it.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import dispatchers.HandlerDispatcher;

import futures.Completer;
import futures.CompleterFuture;

import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompletionCallbackTest {
    /**
     * Gives a completer with a fresh future and a non-null tag, so the tests can see whether
     * invoke clears them or leaves them.
     */
    static Completer completer() {
        Completer completer = new Completer();
        completer.future = new CompleterFuture();
        completer.tag = "tag";
        return completer;
    }

    @Test
    public void kindZeroSettlesTheFutureAndClearsOnlyWhenTaken() throws Exception {
        Completer done = completer();
        CompleterFuture future = done.future;
        // A null error means success: the deferred lambda's 7 becomes the future's value, the
        // completer is marked attempted, and its future is dropped because the future took the
        // value.
        new CompletionCallback(done, 0, (helpers.Deferred) () -> 7).invoke(null);
        assertEquals(7, future.delegate.get());
        assertTrue(done.attempted);
        assertNull(done.future);

        Completer failed = completer();
        CompleterFuture failedFuture = failed.future;
        // A non-cancellation error also completes the future and again clears it from the
        // completer.
        new CompletionCallback(failed, 0, null).invoke(new IllegalStateException());
        assertTrue(failedFuture.delegate.isDone() && failed.future == null);

        Completer cancelled = completer();
        CompleterFuture cancelledFuture = cancelled.future;
        // Settling the future first means the cancellation below cannot be taken, so the completer
        // keeps both its future and its tag.
        cancelledFuture.delegate.set(1);
        new CompletionCallback(cancelled, 0, null).invoke(new CancellationException());
        assertSame(cancelledFuture, cancelled.future);
        assertEquals("tag", cancelled.tag);
    }

    @Test
    public void kindOneRemovesTheRunnable() {
        Handler handler = new Handler(Looper.getMainLooper());
        int[] runs = {0};
        Runnable runnable = () -> runs[0]++;
        // The 100 ms delay keeps the runnable queued when the callback runs.
        handler.postDelayed(runnable, 100);
        new CompletionCallback(new HandlerDispatcher(handler), 1, runnable).invoke(null);
        // Advancing one second would have run the runnable had it stayed queued, so a count of
        // zero shows that kind 1 removed it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, runs[0]);
    }

    @Test
    public void otherKindsResumeWithTheStoredValue() {
        Object[] resumed = new Object[1];
        // The RuntimeException makes no difference here; the resumable gets the stored string.
        new CompletionCallback((coroutine.Resumable) value -> resumed[0] = value, 2, "stored").invoke(new RuntimeException());
        assertEquals("stored", resumed[0]);
    }
}
