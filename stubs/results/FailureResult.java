package results;

/** A failed result's exception. */
public final class FailureResult {
  public final Throwable exception;

  public FailureResult(Throwable exception) {
    this.exception = exception;
  }
}
