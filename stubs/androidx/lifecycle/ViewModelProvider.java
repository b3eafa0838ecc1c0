package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Stands in for lifecycle-viewmodel's provider, which is served only as an AAR: only its factory type. */
public final class ViewModelProvider {
    /** A ViewModel factory, with or without creation extras. */
    public interface Factory {
        ViewModel create(Class<?> modelClass);

        ViewModel create(Class<?> modelClass, CreationExtras extras);
    }
}
