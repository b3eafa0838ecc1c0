package androidx.lifecycle;

import z0.c_2;

/** A ViewModel factory: b() without creation extras, e() with them. */
public interface p0_2 {
    o0 b(Class<?> modelClass);

    o0 e(Class<?> modelClass, c_2 extras);
}
