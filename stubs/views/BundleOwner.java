package views;

import android.os.Bundle;

public final class BundleOwner {
    public Bundle bundle;
}
