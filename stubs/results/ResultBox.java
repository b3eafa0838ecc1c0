package results;

/** A boxed result: a value, or a FailureResult. */
public record ResultBox(Object value) {
}
