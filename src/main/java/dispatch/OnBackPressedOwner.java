package dispatch;

/** Owns back-press handling. */
public interface OnBackPressedOwner {
}
