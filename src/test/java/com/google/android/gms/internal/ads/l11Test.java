/*
 * Tests that an l11 source with one listener added twice reports each transfer event only once.
 * The events come in the order init, start, bytes, end, and each carries the data spec passed in.
 * Also checks ll1's message text.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class l11Test {
    @Test
    public void transferEventsReachEachListenerOnce() {
        List<String> events = new ArrayList<>();
        s81 spec = new s81();
        qj1 listener = new qj1() {
            public void e() { events.add("init"); }
            public void o(b51 source, s81 dataSpec, boolean isNetwork) { events.add("start " + (dataSpec == spec) + " " + isNetwork); }
            public void h(s81 dataSpec, boolean isNetwork, int bytes) { events.add("bytes " + (dataSpec == spec) + " " + bytes); }
            public void d(s81 dataSpec, boolean isNetwork) { events.add("end " + (dataSpec == spec)); }
        };
        // An empty anonymous subclass. The listener then reports isNetwork as true in its start
        // event.
        l11 source = new l11(true) { };
        source.b(listener);
        // The second add of the same listener must not double the events, since the expected list
        // holds each event once.
        source.b(listener);
        // Together, these four calls yield exactly the init, start, 42-byte and end events the
        // list expects, in that order.
        source.j(spec);
        source.k(spec);
        source.J(42);
        source.g();
        assertEquals(List.of("init", "start true true", "bytes true 42", "end true"), events);
    }

    @Test
    public void unpairedSurrogateMessage() {
        assertEquals("Unpaired surrogate at index 3 of 7", new ll1(3, 7).getMessage());
    }
}
