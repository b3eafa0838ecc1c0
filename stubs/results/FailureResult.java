package results;

/** A failed result's exception. */
public record FailureResult(Throwable exception) {
}
