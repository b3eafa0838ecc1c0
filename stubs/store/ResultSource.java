package store;

/** An aggregate query, whose results come back as a ResultSnapshot. */
public class ResultSource {
}
