/*
 * Exercises CryptoKeyAdapter under Robolectric, where the int given to its constructor selects the
 * behaviour. Tests build adapters with of(kind) and check several things: that paired kinds give
 * back what they were handed, that preset kinds return fixed parameter objects, and that
 * key-wrapping kinds yield working Aead primitives. Other kinds are checked for listener calls,
 * view-model creation, status codes, list encoding and logging.
 */
package app.crypto.keyset;

import android.util.Log;

import a1.a_2;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.google.android.gms.internal.ads.*;
import com.google.crypto.tink.Aead;
import java.security.GeneralSecurityException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import q9.g_2;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CryptoKeyAdapterTest {
    static final String CTR = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    final byte[] k16 = new byte[16], k32 = new byte[32];
    /**
     * Shared by ctrKey, the parameter round trip and the presets; the sixth preset differs from it
     * only in its first and fourth numbers.
     */
    final aa1 ctr = new aa1(16, 32, 16, 16, 1, y91.d);

    static CryptoKeyAdapter of(int kind) {
        return new CryptoKeyAdapter(kind);
    }

    /**
     * Built from ctr, k16, k32 and 7; the round trip below expects ctr, the 7 and the contents of
     * k32 back.
     */
    v91 ctrKey() {
        is b = new is((hs) null);
        b.D = ctr;
        b.E = dv0.s(k16);
        b.F = dv0.s(k32);
        b.G = 7;
        return b.F();
    }

    /**
     * The third argument is itself produced by the kind 0 adapter from ea1 parameters.
     */
    cb1 envelope() throws Exception {
        return new cb1(3, "gcp-kms://k", of(0).h(new ea1(16, 16, 1, 16)).b());
    }

    @Test
    public void keysSerializeAndParseBack() throws Exception {
        // The three values read from the serialized form must be the CTR type URL, 1 and 7.
        pd1 s = of(0).c(ctrKey());
        assertEquals(List.of(CTR, 1, 7), List.of(s.a(), s.e(), s.f()));
        v91 back = (v91) of(0).l(s);
        assertEquals(List.of(ctr, 7), List.of(back.n(), back.r()));
        assertArrayEquals(k32, back.p().z());
        va1 kms = va1.j0(new xa1("aws-kms://k", 1), 5);
        // Kinds 9 and 10, and 13 and 14, are further write and read pairs; each must give back an
        // equal key.
        assertEquals(kms, of(10).l(of(9).c(kms)));
        za1 env = za1.j0(envelope(), null);
        assertEquals(env, of(14).l(of(13).c(env)));
        // Reading with kind 0 a form that kind 9 wrote must fail on its type URL.
        assertEquals("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey",
                assertThrows(IllegalArgumentException.class, () -> of(0).l(of(9).c(kms))).getMessage());
        // A form whose payload sets field 1 to 1 must be refused with the version message.
        df1 v1 = new df1();
        v1.fields.put(1, 1L);
        assertEquals("Only version 0 keys are accepted",
                assertThrows(GeneralSecurityException.class, () -> of(0).l(pd1.a(CTR, v1.b(), 2, 1, null))).getMessage());
        // This payload must fail with the parsing message, not with an unchecked error.
        com.google.protobuf.k_2 brokenInner = new com.google.protobuf.k_2(new byte[] {0x12, 1, 0x0a});
        assertEquals("Parsing AesCtrHmacAeadKey failed",
                assertThrows(GeneralSecurityException.class, () -> of(0).l(pd1.a(CTR, brokenInner, 2, 1, null))).getMessage());
    }

    @Test
    public void parametersSerializeAndParseBack() throws Exception {
        r91[] params = {new ea1(32, 16, 1, 16), new xa1("aws-kms://k", 3), envelope(), ctr};
        int[] kinds = {0, 7, 11, 24};
        // Kind k is read back by kind k + 1, except kind 0, which reads its own output; e.g. for i
        // = 1, kind 7 writes and kind 8 reads.
        for (int i = 0; i < 4; i++) {
            assertEquals(params[i], of(kinds[i] == 0 ? 0 : kinds[i] + 1).p(of(kinds[i]).h(params[i])));
        }
        // Kind 8 refuses what kind 24 wrote, and its message names the foreign type URL.
        assertEquals("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + CTR,
                assertThrows(IllegalArgumentException.class, () -> of(8).p(of(24).h(ctr))).getMessage());
    }

    @Test
    public void presetParameters() throws Exception {
        Object[] want = {new ja1(16, 12, 1, 16), new ja1(32, 12, 1, 16), new ea1(16, 16, 1, 16), new ea1(32, 16, 1, 16),
                ctr, new aa1(32, 32, 16, 32, 1, y91.d), new hb1(3, 8)};
        // Kinds 15 to 21 each return one fixed parameter set, in the order of want: kind 15 gives
        // the first entry, kind 21 the seventh.
        for (int i = 0; i < want.length; i++) {
            assertEquals(want[i], of(15 + i).a_4());
        }
    }

    @Test
    public void primitivesEncryptAndDecrypt() throws Exception {
        // Every key gets this prefix, so every ciphertext must begin with its five bytes.
        gi1 prefix = new gi1(new byte[] {1, 0, 0, 0, 7});
        g_2[] keys = {ctrKey(), new ba1(new ea1(16, 16, 1, 16), dv0.s(k16), prefix), new fa1(dv0.s(k32), prefix.b()),
                new ka1(dv0.s(k32), prefix), new oa1(dv0.s(k32), prefix), new fb1(new hb1(1, 12), dv0.s(k32), prefix.b()),
                new ib1(dv0.s(k32), prefix)};
        int[] kinds = {0, 1, 2, 3, 4, 22, 23};
        byte[] message = "hello".getBytes(), ad = {9};
        for (int i = 0; i < kinds.length; i++) {
            Aead aead = (Aead) of(kinds[i]).c_3(keys[i]);
            byte[] ct = aead.encrypt(message, ad);
            assertArrayEquals(prefix.b(), java.util.Arrays.copyOf(ct, 5));
            assertArrayEquals(message, aead.decrypt(ct, ad));
            // Flipping the last ciphertext bit must make decryption fail, so each primitive is
            // shown to check its ciphertext.
            ct[ct.length - 1] ^= 1;
            assertThrows(GeneralSecurityException.class, () -> aead.decrypt(ct, ad));
        }
        // Kinds 5 and 6 throw NullPointerException for keys built with null as the second
        // argument.
        assertThrows(NullPointerException.class, () -> of(5).c_3(va1.j0(new xa1("aws-kms://k", 1), null)));
        assertThrows(NullPointerException.class, () -> of(6).c_3(za1.j0(envelope(), null)));
    }

    @Test
    public void adEventsReachTheirListenerMethods() {
        RecordingListener listener = new RecordingListener();
        // Each kind from 0 to 29 except 25 is handed the recording listener once.
        for (int kind = 0; kind <= 29; kind++) {
            if (kind != 25) of(kind).d(listener);
        }
        // The 28 joined entries are the exact sequence of calls the loop made on the listener.
        assertEquals("A1 E r b b E E E a a a x N A a m q i0 E a b D v E l b b a", String.join(" ", listener.calls));
        d90 target = new d90();
        target.a = "items";
        target.b = listener;
        // Kind 25 takes the d90 set up above; after the loop's last two entries, the entry at
        // index 28 must be "c items".
        of(25).d(target);
        of(25).d(target);
        assertEquals(List.of("b", "a", "c items"), listener.calls.subList(26, 29));
    }

    @Test
    public void viewModelFactoryAndExtractorOutput() {
        // Kind 0 refuses create without CreationExtras and builds a SavedStateHandlesVM with them;
        // kind 1 builds an a_2 either way.
        assertEquals("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.",
                assertThrows(UnsupportedOperationException.class, () -> of(0).create(Object.class)).getMessage());
        assertTrue(of(1).create(Object.class) instanceof a_2);
        assertTrue(of(0).create(Object.class, new CreationExtras()) instanceof SavedStateHandlesVM);
        assertTrue(of(1).create(Object.class, new CreationExtras()) instanceof a_2);
        // Kind 0 refuses these three calls, while kind 1 accepts them and answers t with a j0_2.
        assertThrows(UnsupportedOperationException.class, () -> of(0).s());
        assertThrows(UnsupportedOperationException.class, () -> of(0).t(0, 1));
        b1_2 seekMap = new b1_2() { };
        assertThrows(UnsupportedOperationException.class, () -> of(0).u(seekMap));
        of(1).s();
        of(1).u(seekMap);
        assertTrue(of(1).t(0, 1) instanceof j0_2);
    }

    @Test
    public void statusCodesAndListCodec() throws Exception {
        byte[] bytes = "404".getBytes();
        // Kind 0 passes the byte array through as the same object; kind 1 gives 404 for "4041" and
        // rejects "40".
        assertSame(bytes, of(0).i(bytes));
        assertEquals(404, of(1).i("4041".getBytes()));
        assertEquals("Malformed status code 40",
                assertThrows(NumberFormatException.class, () -> of(1).i("40".getBytes())).getMessage());
        assertSame(bytes, of(0).g(bytes));
        assertThrows(UnsupportedOperationException.class, () -> of(1).g(5));
        // The kind 1 round trip drops the non-string 1, while kind 0 keeps a list of strings
        // unchanged.
        assertEquals(List.of("a", "b"), of(0).decodeList(of(0).encodeList(List.of("a", "b"))));
        assertEquals(List.of("a", "b"), of(1).decodeList(of(1).encodeList(List.of("a", 1, "b"))));
    }

    @Test
    public void loggerWritesAtOrAboveItsPriority() {
        // getInstance returns one shared adapter, and it writes debug lines.
        assertSame(CryptoKeyAdapter.getInstance(), CryptoKeyAdapter.getInstance());
        CryptoKeyAdapter.getInstance().logDebug("t", "d");
        // An adapter built with 4 skips the debug line but writes the error, so tag t ends with
        // exactly one DEBUG and one ERROR entry.
        of(4).logDebug("t", "skipped");
        of(4).logError("t", "e", new Exception());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        assertEquals(List.of(Log.DEBUG, Log.ERROR), List.of(logs.get(0).type, logs.get(1).type));
        assertEquals(2, logs.size());
        // The 26-letter tag becomes the prefix plus its first 20 letters, 23 characters in all.
        assertEquals("WM-abcdefghijklmnopqrst", CryptoKeyAdapter.truncateTag("abcdefghijklmnopqrstuvwxyz"));
    }
}
