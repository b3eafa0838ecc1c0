package androidx.lifecycle;

/** The ViewModel that keeps saved-state handles. */
public final class SavedStateHandlesVM extends ViewModel {
}
