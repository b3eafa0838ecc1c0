package androidx.lifecycle.viewmodel;

/** Creation extras handed to a ViewModel factory. */
public class CreationExtras {
}
