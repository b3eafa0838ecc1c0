package views;

public final class BundleOwner {
}
