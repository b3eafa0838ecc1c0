package local;

/** The outcome of a garbage collection run. */
public class CollectionResult {
}
