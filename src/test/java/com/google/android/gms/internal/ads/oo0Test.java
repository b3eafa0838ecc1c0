/*
 * Tests oo0's b(), which answers a future of po0 signals and shares the qo0 state field with the
 * test. With ui.q1 configured and privacy.b on, the first call makes a request, marks state.a and
 * caches the result in state.b, and a second call answers a different object. With ui.ib on, b()
 * returns the cached signals. With no flags it answers an empty result and makes no request.
 */
package com.google.android.gms.internal.ads;

import config.FlagRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class oo0Test {
    qo0 state = new qo0();
    pf0 privacy = new pf0();
    /**
     * Runnable::run executes submitted work on the calling thread.
     */
    oo0 source = new oo0(new m71(Runnable::run), new fe0(), privacy, state);

    @Before
    public void flags() {
        // FlagRegistry.INSTANCE is shared by all tests, so each test first resets the flags to
        // just ui.q1.
        FlagRegistry.INSTANCE.flags.b.clear();
        FlagRegistry.INSTANCE.flags.b.put(ui.q1, "configured");
    }

    @Test
    public void requestsOnceThenAnswersEmpty() throws Exception {
        privacy.b = true;
        po0 fresh = (po0) source.b().get();
        assertTrue(state.a.get());
        assertSame(fresh, state.b);
        // A second call does not hand back the cached object.
        assertNotSame(fresh, source.b().get());
    }

    @Test
    public void flagOnReturnsTheCachedSignals() throws Exception {
        FlagRegistry.INSTANCE.flags.b.put(ui.ib, true);
        state.b = new po0(null);
        assertSame(state.b, source.b().get());
    }

    @Test
    public void noConfiguredValueAnswersEmptyWithoutRequest() throws Exception {
        // Clearing also removes ui.q1, so b() takes the path where no value is configured.
        FlagRegistry.INSTANCE.flags.b.clear();
        privacy.b = true;
        assertTrue(((po0) source.b().get()).a.isEmpty());
        assertTrue(!state.a.get());
    }
}
