package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class CastChecks {
    /** Kotlin's not-null check of an expression, returning the value so that it can stand inside a super call. */
    public static Object requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }
}
