package androidx.lifecycle;

/** The ViewModel that keeps saved-state handles. */
public final class m0_2 extends o0 {
}
