package androidx.lifecycle;

/** A ViewModel. */
public abstract class o0 {
}
