package androidx.lifecycle;

/** Stands in for lifecycle-viewmodel's ViewModel, which is served only as an AAR. */
public abstract class ViewModel {
}
