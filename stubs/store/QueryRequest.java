package store;

/** A transaction's options. */
public class QueryRequest {
}
