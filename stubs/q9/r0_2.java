package q9;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets: a is US-ASCII. */
public final class r0_2 {
    public static final Charset a = StandardCharsets.US_ASCII;
}
