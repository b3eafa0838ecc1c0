package a1;

/** A plain ViewModel. */
public final class a_2 extends androidx.lifecycle.ViewModel {
}
