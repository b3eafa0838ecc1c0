/*
 * Bundles many unrelated behaviours into one adapter, where the public, mutable kind field set by
 * a constructor picks a branch inside almost every method. Depending on kind it acts as a
 * ViewModel factory, a listener dispatcher, a parser of three-digit ASCII status codes, a Base64
 * serializer for Java lists, a level-gated logger, and a set of Tink key and parameter
 * serializers, parsers, default-parameter builders and primitive factories. The same number means
 * different things in different methods, so c with kind 9 writes a KmsAeadKey serialization that l
 * reads back only when kind is 10. Apart from kind and the companion's singleton, the class keeps
 * no state of its own.
 */
package app.crypto.keyset

import android.util.Base64
import android.util.Log

import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.gms.internal.ads.aa1
import com.google.android.gms.internal.ads.b1_2
import com.google.android.gms.internal.ads.b90
import com.google.android.gms.internal.ads.ba1
import com.google.android.gms.internal.ads.bh1
import com.google.android.gms.internal.ads.c80
import com.google.android.gms.internal.ads.cb1
import com.google.android.gms.internal.ads.cc1
import com.google.android.gms.internal.ads.cj1
import com.google.android.gms.internal.ads.d90
import com.google.android.gms.internal.ads.da1
import com.google.android.gms.internal.ads.db1
import com.google.android.gms.internal.ads.df1
import com.google.android.gms.internal.ads.dh1
import com.google.android.gms.internal.ads.dt0
import com.google.android.gms.internal.ads.dv0
import com.google.android.gms.internal.ads.e80
import com.google.android.gms.internal.ads.ea1
import com.google.android.gms.internal.ads.ei1
import com.google.android.gms.internal.ads.f80
import com.google.android.gms.internal.ads.fa1
import com.google.android.gms.internal.ads.fb1
import com.google.android.gms.internal.ads.fd1
import com.google.android.gms.internal.ads.ff1
import com.google.android.gms.internal.ads.fh1
import com.google.android.gms.internal.ads.gb1
import com.google.android.gms.internal.ads.gg1
import com.google.android.gms.internal.ads.gi1
import com.google.android.gms.internal.ads.gn
import com.google.android.gms.internal.ads.h1_2
import com.google.android.gms.internal.ads.h91
import com.google.android.gms.internal.ads.hb1
import com.google.android.gms.internal.ads.hd1
import com.google.android.gms.internal.ads.hf1
import com.google.android.gms.internal.ads.hh1
import com.google.android.gms.internal.ads.hs
import com.google.android.gms.internal.ads.ia1
import com.google.android.gms.internal.ads.ib1
import com.google.android.gms.internal.ads.ic1
import com.google.android.gms.internal.ads.ig1
import com.google.android.gms.internal.ads.`is`
import com.google.android.gms.internal.ads.j0_2
import com.google.android.gms.internal.ads.j91
import com.google.android.gms.internal.ads.jb1
import com.google.android.gms.internal.ads.jd1
import com.google.android.gms.internal.ads.jf1
import com.google.android.gms.internal.ads.ju0
import com.google.android.gms.internal.ads.ka1
import com.google.android.gms.internal.ads.kc1
import com.google.android.gms.internal.ads.lf1
import com.google.android.gms.internal.ads.mb1
import com.google.android.gms.internal.ads.md0
import com.google.android.gms.internal.ads.mg0
import com.google.android.gms.internal.ads.mn0
import com.google.android.gms.internal.ads.o0
import com.google.android.gms.internal.ads.oa1
import com.google.android.gms.internal.ads.ob1
import com.google.android.gms.internal.ads.on0
import com.google.android.gms.internal.ads.p80
import com.google.android.gms.internal.ads.pa1
import com.google.android.gms.internal.ads.pd1
import com.google.android.gms.internal.ads.pg1
import com.google.android.gms.internal.ads.q91
import com.google.android.gms.internal.ads.qd1
import com.google.android.gms.internal.ads.qf1
import com.google.android.gms.internal.ads.qi1
import com.google.android.gms.internal.ads.r70
import com.google.android.gms.internal.ads.r80
import com.google.android.gms.internal.ads.r91
import com.google.android.gms.internal.ads.rk1
import com.google.android.gms.internal.ads.sa1
import com.google.android.gms.internal.ads.sb1
import com.google.android.gms.internal.ads.sf1
import com.google.android.gms.internal.ads.u70
import com.google.android.gms.internal.ads.u80
import com.google.android.gms.internal.ads.ua1
import com.google.android.gms.internal.ads.uh1
import com.google.android.gms.internal.ads.v91
import com.google.android.gms.internal.ads.va1
import com.google.android.gms.internal.ads.vh1
import com.google.android.gms.internal.ads.vn0
import com.google.android.gms.internal.ads.w70
import com.google.android.gms.internal.ads.wd1
import com.google.android.gms.internal.ads.wh1
import com.google.android.gms.internal.ads.wj1
import com.google.android.gms.internal.ads.x80
import com.google.android.gms.internal.ads.xa1
import com.google.android.gms.internal.ads.y91
import com.google.android.gms.internal.ads.ya1
import com.google.android.gms.internal.ads.yb1
import com.google.android.gms.internal.ads.z91
import com.google.android.gms.internal.ads.za1
import com.google.android.gms.internal.ads.zb1
import com.google.crypto.tink.config.internal.TinkFipsUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.GeneralSecurityException

import javax.crypto.spec.SecretKeySpec

import q9.g_2
import q9.k1_2

class CryptoKeyAdapter(@JvmField var kind: Int) :
    ViewModelProvider.Factory,
    o0,
    r70,
    f80,
    jd1,
    hd1,
    fd1,
    kc1,
    ic1,
    wd1,
    m9.j_2,
    k1_2 {

    /**
     * Kind 0 is the branch that most methods treat specially. In `s()`, `t()` and `u()` it makes
     * them throw, while in `i()`, `g()` and `create()` with extras it gives them a separate path.
     */
    constructor() : this(0)

    // Only kind 1 is kept; every other kind falls back to 0.
    constructor(kind: Int, ignored: Int) : this(if (kind == 1) 1 else 0)

    /**
     * Holds a lazily built shared instance and a tag helper; neither depends on any instance's
     * kind.
     */
    companion object{
        // Set by getInstance on first use; since it is public and writable, code elsewhere can
        // replace or clear it, and the next getInstance call then returns or rebuilds from that
        // value.
        @JvmField
        var instance: CryptoKeyAdapter? = null

        // Synchronized on the companion so concurrent first callers going through here build only
        // one instance; it gets kind 3, which equals Log.DEBUG, so logDebug, logInfo, logWarning
        // and logError all print on it.
        @JvmStatic
        @Synchronized
        fun getInstance(): CryptoKeyAdapter = instance ?: CryptoKeyAdapter(3).also { instance = it }

        /** Prefixes [s] with "WM-", keeping at most its first 20 characters. */
        @JvmStatic
        fun truncateTag(s: String): String = "WM-" + if (s.length >= 20) s.substring(0, 20) else s
    }

    /**
     * Calls one no-argument method on target, chosen by kind; each branch casts first, so a target
     * of the wrong class fails with ClassCastException before anything runs. Negative kinds and
     * kinds above 28 all take the else branch on md0.
     */
    override fun d(target: Any?) {
        when (kind) {
            // Kind 0 only performs a nullable cast: null passes, a non-dt0 throws, and nothing is
            // invoked.
            0 -> {
                target as dt0?
            }
            1 -> (target as dt0).A1()
            2 -> (target as mn0).E()
            3 -> (target as dt0).r()
            4 -> (target as mn0).b()
            5 -> (target as ju0).b()
            6 -> (target as on0).E()
            7 -> (target as ju0).E()
            8 -> (target as dt0).E()
            9 -> (target as mn0).a()
            10 -> (target as ju0).a()
            11 -> (target as u70).a()
            12 -> (target as w70).x()
            13 -> (target as w70).N()
            14 -> (target as c80).A()
            15 -> (target as e80).a()
            16 -> (target as p80).m()
            17 -> (target as p80).q()
            18 -> (target as r80).i0()
            19 -> (target as r80).E()
            20 -> (target as u80).a()
            21 -> (target as u80).b()
            22 -> (target as x80).D()
            23 -> (target as b90).v()
            24 -> (target as b90).E()
            25 -> {
                val listener = target as d90
                // Delivers only once.
                if (!listener.d) {
                    val items = listener.a
                    val callback = listener.c
                    listener.b.c(items, callback)
                    // The flag is set after the call, so if listener.b.c throws, d stays false and
                    // the next dispatch attempts the delivery again.
                    listener.d = true
                }
            }
            26 -> (target as gn).l()
            27 -> (target as gn).b()
            28 -> (target as md0).b()
            else -> (target as md0).a()
        }
    }

    /**
     * Kind 0 refuses the class-only overload because its ViewModel comes from the CreationExtras
     * overload; every other kind ignores c and returns whatever a1.a_2() gives.
     */
    override fun create(c: Class<*>): ViewModel = when (kind) {
        0 -> throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method."
        )
        else -> a1.a_2()
    }

    /**
     * Turns a key object into a pd1 serialization: kind 9 reads a va1 as a KmsAeadKey, kind 13 a
     * za1 as a KmsEnvelopeAeadKey, and every other kind a v91 as an AesCtrHmacAeadKey; a key of
     * the wrong class fails its cast. l parses these type URLs under kinds 10, 14 and the rest
     * respectively.
     */
    @Throws(GeneralSecurityException::class)
    override fun c(key: g_2): pd1 = when (kind) {
        9 -> {
            val kmsKey = key as va1
            ya1.a
            val keyBuilder = bh1.z()
            val formatBuilder = dh1.y()
            val keyUri = kmsKey.n.a
            // Throughout these builders, g() is called on a builder before each static setter
            // writes into its D field, and e() then yields the built message.
            formatBuilder.g()
            dh1.D(formatBuilder.D as dh1, keyUri)
            val format = formatBuilder.e() as dh1
            keyBuilder.g()
            bh1.E(keyBuilder.D as bh1, format)
            pd1.a(
                "type.googleapis.com/google.crypto.tink.KmsAeadKey",
                (keyBuilder.e() as bh1).b(),
                5,
                ya1.b(kmsKey.n.b),
                kmsKey.o
            )
        }

        // Kind 13 hands the whole envelope parameters to db1.b for the format, where kind 9
        // assembles a dh1 format from the key URI by hand.
        13 -> {
            val envelopeKey = key as za1
            db1.a
            val keyBuilder = fh1.z()
            val format = db1.b(envelopeKey.n)
            keyBuilder.g()
            fh1.E(keyBuilder.D as fh1, format)
            pd1.a(
                "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
                (keyBuilder.e() as fh1).b(),
                5,
                db1.c(envelopeKey.n.a),
                envelopeKey.o
            )
        }

        else -> {
            val aeadKey = key as v91
            mb1.a
            val keyBuilder = df1.z()
            val aesKeyBuilder = hf1.z()
            val aesParamsBuilder = lf1.z()
            // The AES part is assembled inside-out: lf1 params from n.c, then an hf1 holding those
            // params and the raw bytes of o, which is then set on the outer df1 builder before the
            // HMAC part.
            val ivSize = aeadKey.n.c
            aesParamsBuilder.g()
            lf1.C(aesParamsBuilder.D as lf1, ivSize)
            val aesParams = aesParamsBuilder.e() as lf1
            aesKeyBuilder.g()
            hf1.F(aesKeyBuilder.D as hf1, aesParams)
            val aesKeyBytes = aeadKey.o.z()
            val aesKeyValue = qi1.N(aesKeyBytes, 0, aesKeyBytes.size)
            aesKeyBuilder.g()
            hf1.E(aesKeyBuilder.D as hf1, aesKeyValue)
            val aesKey = aesKeyBuilder.e() as hf1
            keyBuilder.g()
            df1.F(keyBuilder.D as df1, aesKey)
            // The HMAC part follows the same order: parameters from mb1.c of the key's parameters,
            // then the bytes of p, and the result is set on the outer builder second.
            val hmacKeyBuilder = gg1.z()
            val params = aeadKey.n
            val hmacParams = mb1.c(params)
            hmacKeyBuilder.g()
            gg1.H(hmacKeyBuilder.D as gg1, hmacParams)
            val hmacKeyBytes = aeadKey.p.z()
            val hmacKeyValue = qi1.N(hmacKeyBytes, 0, hmacKeyBytes.size)
            hmacKeyBuilder.g()
            gg1.G(hmacKeyBuilder.D as gg1, hmacKeyValue)
            val hmacKey = hmacKeyBuilder.e() as gg1
            keyBuilder.g()
            df1.G(keyBuilder.D as df1, hmacKey)
            pd1.a(
                "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey",
                (keyBuilder.e() as df1).b(),
                2,
                mb1.d(params.e),
                aeadKey.r
            )
        }
    }

    /**
     * Kind 0 rejects s, t and u with UnsupportedOperationException; for every other kind s and u
     * do nothing and t returns a new j0_2.
     */
    override fun s() {
        when (kind) {
            0 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    /**
     * The two Int arguments are not read in any branch.
     */
    override fun t(i: Int, i1: Int): h1_2 = when (kind) {
        0 -> throw UnsupportedOperationException()
        else -> j0_2()
    }

    override fun u(value: b1_2) {
        when (kind) {
            0 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    /**
     * Kind 0 builds SavedStateHandlesVM here, which is why its class-only create throws; other
     * kinds ignore extras and fall through to create(c), ending at a1.a_2().
     */
    override fun create(c: Class<*>, extras: CreationExtras): ViewModel = when (kind) {
        0 -> SavedStateHandlesVM()
        else -> create(c)
    }

    /**
     * Kind 0 returns the bytes unchanged; other kinds read a three-digit ASCII number from the
     * first three bytes. For "404" the bytes are 52, 48, 52, so hundreds is 400, leadingDigits is
     * 0 * 10 + 400 = 400, and the result is 4 + 400 = 404.
     */
    override fun i(serialized: ByteArray): Any? = when (kind) {
        0 -> serialized
        else -> {
            // Fewer than three bytes throws NumberFormatException quoting the input as ASCII text;
            // bytes after the third are ignored, so "2000" yields 200.
            if (serialized.size < 3) {
                throw NumberFormatException("Malformed status code " + String(serialized, Charsets.US_ASCII))
            }
            // Subtracting 48, the code of '0', from a Byte gives an Int in Kotlin, so this
            // arithmetic is done on Int values.
            val hundreds = (serialized[0] - 48) * 100
            val leadingDigits = (serialized[1] - 48) * 10 + hundreds
            serialized[2] - 48 + leadingDigits
        }
    }

    /**
     * Kind 0 returns the argument as a ByteArray, passing null through and throwing
     * ClassCastException for anything else; other kinds let only null or an Int past the cast and
     * then always throw UnsupportedOperationException, so they never encode.
     */
    override fun g(serializable: Serializable?): ByteArray? = when (kind) {
        0 -> serializable as ByteArray?
        else -> {
            serializable as Int?
            throw UnsupportedOperationException()
        }
    }

    /**
     * Builds a parameters serialization: kind 7 from xa1 as KmsAeadKey, 11 from cb1 as
     * KmsEnvelopeAeadKey, 24 from aa1 as AesCtrHmacAeadKey, and any other kind from ea1 as
     * AesEaxKey. Each branch fills a pg1 template with the type URL via i, the format bytes via j,
     * then h, and wraps it with qd1.a; p parses these type URLs under kinds 8, 12, 25 and the
     * rest.
     */
    @Throws(GeneralSecurityException::class)
    override fun h(parameters: r91): qd1 = when (kind) {
        7 -> {
            val kmsParams = parameters as xa1
            ya1.a
            val template = pg1.y()
            template.i("type.googleapis.com/google.crypto.tink.KmsAeadKey")
            val formatBuilder = dh1.y()
            val keyUri = kmsParams.a
            formatBuilder.g()
            dh1.D(formatBuilder.D as dh1, keyUri)
            template.j((formatBuilder.e() as dh1).b())
            template.h(ya1.b(kmsParams.b))
            qd1.a(template.e() as pg1)
        }

        11 -> {
            val envelopeParams = parameters as cb1
            db1.a
            val template = pg1.y()
            template.i("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")
            template.j(db1.b(envelopeParams).b())
            template.h(db1.c(envelopeParams.a))
            qd1.a(template.e() as pg1)
        }

        24 -> {
            val aeadParams = parameters as aa1
            mb1.a
            val template = pg1.y()
            template.i("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")
            // The format nests two parts: an AES format from aeadParams.c and aeadParams.a, and an
            // HMAC format from mb1.c(aeadParams) and aeadParams.b; ff1.D sets the AES part before
            // ff1.E sets the HMAC part.
            val formatBuilder = ff1.y()
            val aesFormatBuilder = jf1.z()
            val aesParamsBuilder = lf1.z()
            val ivSize = aeadParams.c
            aesParamsBuilder.g()
            lf1.C(aesParamsBuilder.D as lf1, ivSize)
            val aesParams = aesParamsBuilder.e() as lf1
            aesFormatBuilder.g()
            jf1.E(aesFormatBuilder.D as jf1, aesParams)
            aesFormatBuilder.g()
            jf1.D(aesFormatBuilder.D as jf1, aeadParams.a)
            val aesFormat = aesFormatBuilder.e() as jf1
            formatBuilder.g()
            ff1.D(formatBuilder.D as ff1, aesFormat)
            val hmacFormatBuilder = ig1.A()
            val hmacParams = mb1.c(aeadParams)
            hmacFormatBuilder.g()
            ig1.G(hmacFormatBuilder.D as ig1, hmacParams)
            hmacFormatBuilder.g()
            ig1.F(hmacFormatBuilder.D as ig1, aeadParams.b)
            val hmacFormat = hmacFormatBuilder.e() as ig1
            formatBuilder.g()
            ff1.E(formatBuilder.D as ff1, hmacFormat)
            template.j((formatBuilder.e() as ff1).b())
            template.h(mb1.d(aeadParams.e))
            qd1.a(template.e() as pg1)
        }

        else -> {
            val eaxParams = parameters as ea1
            ob1.a
            val template = pg1.y()
            template.i("type.googleapis.com/google.crypto.tink.AesEaxKey")
            // The AesEax format takes eaxParams.b inside the nested sf1 params, then eaxParams.a
            // directly on the outer format.
            val formatBuilder = qf1.z()
            val eaxParamsBuilder = sf1.z()
            val ivSize = eaxParams.b
            eaxParamsBuilder.g()
            sf1.C(eaxParamsBuilder.D as sf1, ivSize)
            val innerParams = eaxParamsBuilder.e() as sf1
            formatBuilder.g()
            qf1.E(formatBuilder.D as qf1, innerParams)
            formatBuilder.g()
            qf1.D(formatBuilder.D as qf1, eaxParams.a)
            template.j((formatBuilder.e() as qf1).b())
            template.h(ob1.b(eaxParams.c))
            qd1.a(template.e() as pg1)
        }
    }

    /**
     * Reverses encodeList by Base64-decoding the text and reading one serialized object that must
     * be a List. Kind 0 returns the list as stored, possibly null, and rewraps IOException and
     * ClassNotFoundException in RuntimeException; other kinds let those escape and keep only
     * String elements, so ["a", 1, "b"] comes back as ["a", "b"].
     */
    fun decodeList(listString: String): List<*>? = when (kind) {
        0 -> try {
            // DEFAULT matches the flag `encodeList` uses when it writes.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(listString, Base64.DEFAULT))).readObject() as List<*>?
        } catch (e: IOException) {
            throw RuntimeException(e)
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(e)
        }

        else -> {
            val bytes = Base64.decode(listString, Base64.DEFAULT)
            // The non-null cast makes a stored null fail here instead of being returned, as it
            // would be for kind 0.
            val decoded = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as List<*>
            decoded.filterIsInstance<String>()
        }
    }

    /**
     * Both branches produce the same text and differ only in error handling: kind 0 rewraps
     * IOException in RuntimeException, while other kinds throw it as declared.
     */
    @Throws(IOException::class)
    fun encodeList(list: List<*>): String = when (kind) {
        0 -> try {
            val bos = ByteArrayOutputStream()
            val os = ObjectOutputStream(bos)
            os.writeObject(list)
            // flush pushes the object stream's buffered data into bos before its bytes are copied;
            // without it the Base64 text could be cut short.
            os.flush()
            Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        else -> {
            val bos = ByteArrayOutputStream()
            val os = ObjectOutputStream(bos)
            os.writeObject(list)
            os.flush()
            Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
        }
    }

    /**
     * Parses a pd1 back into a key: kind 10 accepts only the KmsAeadKey type URL, 14 only
     * KmsEnvelopeAeadKey, and every other kind only AesCtrHmacAeadKey. A wrong type URL throws
     * IllegalArgumentException; a proto that fails to parse (wj1) becomes
     * GeneralSecurityException, and a nonzero version throws GeneralSecurityException directly.
     */
    @Throws(GeneralSecurityException::class)
    override fun l(serialization: pd1): q91 {
        val idRequirement = serialization.f
        val outputPrefixType = serialization.e
        val keyValue = serialization.c
        val typeUrl = serialization.a
        return when (kind) {
            10 -> {
                ya1.a
                if (typeUrl != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey"
                    )
                }
                try {
                    cj1.a
                    rk1.c
                    val protoKey = bh1.B(keyValue, cj1.b)
                    if (protoKey.y() != 0) {
                        throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + protoKey)
                    }
                    val keyUri = protoKey.C().C()
                    // The xa1 parameters pair the key URI from the nested format with the variant
                    // that ya1.a derives from the serialization's e field, and f supplies the id
                    // requirement.
                    val variant = ya1.a(outputPrefixType)
                    va1.j0(xa1(keyUri, variant), idRequirement)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
                }
            }

            14 -> {
                db1.a
                if (typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey"
                    )
                }
                try {
                    cj1.a
                    rk1.c
                    val protoKey = fh1.B(keyValue, cj1.b)
                    if (protoKey.y() != 0) {
                        throw GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + protoKey)
                    }
                    za1.j0(db1.a(protoKey.C(), outputPrefixType), idRequirement)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e)
                }
            }

            else -> {
                mb1.a
                if (typeUrl != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey"
                    )
                }
                try {
                    cj1.a
                    rk1.c
                    val protoKey = df1.B(keyValue, cj1.b)
                    // Versions are checked outer first, then the inner AES CTR key, then the inner
                    // HMAC key, so a key with several nonzero versions reports only the first.
                    if (protoKey.y() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    if (protoKey.C().y() != 0) {
                        throw GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted")
                    }
                    if (protoKey.D().y() != 0) {
                        throw GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted")
                    }
                    // The parameters are rebuilt from the parsed key alone: g and j take p() of
                    // the AES and HMAC key values, m and o take the nested params' y(), G comes
                    // from mb1.a and H from the output prefix type.
                    val paramsBuilder = vn0(0)
                    paramsBuilder.g(protoKey.C().D().p())
                    paramsBuilder.j(protoKey.D().E().p())
                    paramsBuilder.m(protoKey.C().C().y())
                    paramsBuilder.o(protoKey.D().D().y())
                    paramsBuilder.G = mb1.a(protoKey.D().D().z())
                    paramsBuilder.H = mb1.b(outputPrefixType)
                    val params = paramsBuilder.r()
                    // The key builder combines those parameters, both secrets wrapped by dv0.s and
                    // the id requirement, and F() produces the result.
                    val keyBuilder = `is`(null as hs?)
                    keyBuilder.D = params
                    keyBuilder.E = dv0.s(protoKey.C().D().c())
                    keyBuilder.F = dv0.s(protoKey.D().E().c())
                    keyBuilder.G = idRequirement
                    keyBuilder.F()
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing AesCtrHmacAeadKey failed")
                }
            }
        }
    }

    /**
     * Parses a qd1 from its pg1 template: kind 8 expects KmsAeadKey, 12 KmsEnvelopeAeadKey, 25
     * AesCtrHmacAeadKey and any other kind AesEaxKey. A wrong type URL throws
     * IllegalArgumentException naming the URL found; only proto parse failures are wrapped in
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun p(serialization: qd1): j91 {
        val template = serialization.b
        return when (kind) {
            8 -> {
                ya1.a
                if (template.E() != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + template.E()
                    )
                }
                // Only the parse sits inside the try, so errors from building parameters
                // afterwards are not wrapped.
                val format = try {
                    val value = template.D()
                    cj1.a
                    rk1.c
                    dh1.B(value, cj1.b)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
                }
                val keyUri = format.C()
                val variant = ya1.a(template.C())
                xa1(keyUri, variant)
            }

            12 -> {
                db1.a
                if (template.E() != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + template.E()
                    )
                }
                val format = try {
                    val value = template.D()
                    cj1.a
                    rk1.c
                    hh1.C(value, cj1.b)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
                }
                db1.a(format, template.C())
            }

            25 -> {
                mb1.a
                if (template.E() != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: " + template.E()
                    )
                }
                val format = try {
                    val value = template.D()
                    cj1.a
                    rk1.c
                    ff1.A(value, cj1.b)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e)
                }
                // Only format.C() has its version checked here; format.B() is used without such a
                // check.
                if (format.C().z() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val paramsBuilder = vn0(0)
                paramsBuilder.g(format.B().y())
                paramsBuilder.j(format.C().y())
                paramsBuilder.m(format.B().C().y())
                paramsBuilder.o(format.C().E().y())
                paramsBuilder.G = mb1.a(format.C().E().z())
                paramsBuilder.H = mb1.b(template.C())
                paramsBuilder.r()
            }

            else -> {
                ob1.a
                if (template.E() != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesEaxProtoSerialization.parseParameters: " + template.E()
                    )
                }
                val format = try {
                    val value = template.D()
                    cj1.a
                    rk1.c
                    qf1.B(value, cj1.b)
                } catch (e: wj1) {
                    throw GeneralSecurityException("Parsing AesEaxParameters failed: ", e)
                }
                // These builder calls match the kind 17 and 18 defaults in a_4: r takes
                // format.y(), k the nested params' y(), then x(), and G the variant from the
                // template's C().
                val paramsBuilder = `is`()
                paramsBuilder.r(format.y())
                paramsBuilder.k(format.C().y())
                paramsBuilder.x()
                paramsBuilder.G = ob1.a(template.C())
                paramsBuilder.G()
            }
        }
    }

    /**
     * kind works as the minimum Android log priority: kind 3 (Log.DEBUG) prints here, kind 4
     * (Log.INFO) does not. Only the first throwable is attached and any further ones are ignored.
     */
    fun logDebug(tag: String, message: String, vararg throwables: Throwable?) {
        if (kind <= Log.DEBUG) {
            if (throwables.size >= 1) {
                Log.d(tag, message, throwables[0])
            } else {
                Log.d(tag, message)
            }
        }
    }

    /**
     * Prints when kind is at most Log.INFO, which is 4, so kinds 0 through 4 log here and 5 or
     * more do not.
     */
    fun logInfo(tag: String, message: String, vararg throwables: Throwable?) {
        if (kind <= Log.INFO) {
            if (throwables.size >= 1) {
                Log.i(tag, message, throwables[0])
            } else {
                Log.i(tag, message)
            }
        }
    }

    /**
     * Log.WARN is 5, so kind 6 silences warnings while still letting logError print.
     */
    fun logWarning(tag: String, message: String, vararg throwables: Throwable?) {
        if (kind <= Log.WARN) {
            if (throwables.size >= 1) {
                Log.w(tag, message, throwables[0])
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * Log.ERROR is 6, so only kinds of 7 and above silence errors as well.
     */
    fun logError(tag: String, message: String, vararg throwables: Throwable?) {
        if (kind <= Log.ERROR) {
            if (throwables.size >= 1) {
                Log.e(tag, message, throwables[0])
            } else {
                Log.e(tag, message)
            }
        }
    }

    /**
     * Returns default parameters per kind: 15 and 16 differ only in q(16) versus q(32); 17 and 18
     * use the AesEax builder calls also used in p and differ only in r(16) versus r(32); 19 and 20
     * use the vn0 calls also used in l; any other kind returns hb1.b(gb1.c, 8).
     */
    @Throws(GeneralSecurityException::class)
    override fun a_4(): Any {
        // All four values are read before the when for every kind, including the else branch that
        // uses none of them.
        val hmacAeadVariant = z91.b
        val hmacHashType = y91.d
        val eaxVariant = da1.b
        val aeadVariant = ia1.b
        return when (kind) {
            15 -> {
                val builder = `is`(null as Any?)
                builder.h()
                builder.q(16)
                builder.w()
                builder.G = aeadVariant
                builder.H()
            }
            16 -> {
                val builder = `is`(null as Any?)
                builder.h()
                builder.q(32)
                builder.w()
                builder.G = aeadVariant
                builder.H()
            }
            17 -> {
                val builder = `is`()
                builder.k(16)
                builder.r(16)
                builder.x()
                builder.G = eaxVariant
                builder.G()
            }
            18 -> {
                val builder = `is`()
                builder.k(16)
                builder.r(32)
                builder.x()
                builder.G = eaxVariant
                builder.G()
            }
            // Kinds 19 and 20 differ in g and o, 16 against 32 each, while j stays 32 and m stays
            // 16.
            19 -> {
                val builder = vn0(0)
                builder.g(16)
                builder.j(32)
                builder.o(16)
                builder.m(16)
                builder.G = hmacHashType
                builder.H = hmacAeadVariant
                builder.r()
            }
            20 -> {
                val builder = vn0(0)
                builder.g(32)
                builder.j(32)
                builder.o(32)
                builder.m(16)
                builder.G = hmacHashType
                builder.H = hmacAeadVariant
                builder.r()
            }
            else -> hb1.b(gb1.c, 8)
        }
    }

    /**
     * Builds a primitive from a key object; each branch casts key to its own class and takes the
     * raw secret bytes as (o.D as gi1).b().
     */
    override fun c_3(key: g_2): Any = when (kind) {
        0 -> {
            val aeadKey = key as v91
            uh1.d
            val aesKeyBytes = (aeadKey.o.D as gi1).b()
            val params = aeadKey.n
            val ivSize = params.c
            val cipher = uh1(ivSize, aesKeyBytes)
            // The MAC algorithm name is "HMAC" plus the text of params.f, so an f that prints as
            // SHA256 gives "HMACSHA256", while the SecretKeySpec itself is labelled only "HMAC".
            val hashName = params.f.toString()
            val hmacKeyBytes = (aeadKey.p.D as gi1).b()
            val spec = SecretKeySpec(hmacKeyBytes, "HMAC")
            val algorithm = "HMAC" + hashName
            val mac = mg0(algorithm, spec)
            // The same tag size d goes into both the ei1 wrapper and wh1, and the output prefix
            // comes from the key's q field.
            val tagSize = params.d
            val macPrimitive = ei1(mac, tagSize)
            val outputPrefix = aeadKey.q.b()
            wh1(cipher, macPrimitive, tagSize, outputPrefix)
        }

        1 -> {
            val eaxKey = key as ba1
            vh1.f
            // Kind 1 refuses to build a primitive when Tink allows only FIPS algorithms, throwing the
            // FIPS-mode message before any key bytes are read.
            if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                throw GeneralSecurityException("Can not use AES-EAX in FIPS-mode.")
            }
            val keyBytes = (eaxKey.o.D as gi1).b()
            val ivSize = eaxKey.n.b
            val outputPrefix = eaxKey.p.b()
            vh1(ivSize, keyBytes, outputPrefix)
        }

        2 -> {
            // Kinds 2 and 22 pass the key's p field to the constructor as is, where kinds 0, 1, 3,
            // 4 and the else branch pass the result of a b() call.
            val aeadKey = key as fa1
            val keyBytes = (aeadKey.o.D as gi1).b()
            val outputPrefix = aeadKey.p
            yb1(keyBytes, outputPrefix)
        }

        3 -> {
            val aeadKey = key as ka1
            cc1.c
            val keyBytes = (aeadKey.o.D as gi1).b()
            val outputPrefix = aeadKey.p.b()
            cc1(keyBytes, outputPrefix)
        }

        4 -> {
            val aeadKey = key as oa1
            pa1.a
            val primitive: Any
            // sb1.f is checked on every call: when it holds a value the result is an sb1,
            // otherwise yb1 with first argument 3.
            if (sb1.f.get() != null) {
                val keyBytes = (aeadKey.o.D as gi1).b()
                val outputPrefix = aeadKey.p.b()
                primitive = sb1(keyBytes, outputPrefix)
            } else {
                val keyBytes = (aeadKey.o.D as gi1).b()
                val outputPrefix = aeadKey.p.b()
                primitive = yb1(3, keyBytes, outputPrefix)
            }
            primitive
        }

        5 -> {
            val kmsKey = key as va1
            sa1.a
            h91.a(kmsKey.n.a)
            throw NullPointerException()
        }

        6 -> {
            val envelopeKey = key as za1
            ua1.a
            h91.a(envelopeKey.n.b)
            throw NullPointerException()
        }

        22 -> {
            val aeadKey = key as fb1
            val keyBytes = (aeadKey.o.D as gi1).b()
            // Kind 22 reads n_3.b and passes it last, after the key bytes and the prefix.
            val ivSize = aeadKey.n_3.b
            val outputPrefix = aeadKey.p
            zb1(keyBytes, outputPrefix, ivSize)
        }

        else -> {
            val aeadKey = key as ib1
            jb1.a
            val primitive: yb1
            // The same sb1.f check chooses yb1 with first argument 1 when it holds a value and 4
            // when it is empty.
            if (sb1.f.get() != null) {
                val keyBytes = (aeadKey.o.D as gi1).b()
                val outputPrefix = aeadKey.p.b()
                primitive = yb1(1, keyBytes, outputPrefix)
            } else {
                val keyBytes = (aeadKey.o.D as gi1).b()
                val outputPrefix = aeadKey.p.b()
                primitive = yb1(4, keyBytes, outputPrefix)
            }
            primitive
        }
    }
}
