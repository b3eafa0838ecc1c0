package owner;

/** Owns saved state. */
public interface StateOwner {
}
