package results;

/** A boxed result: a value, or a FailureResult. */
public final class ResultBox {
  public final Object value;

  public ResultBox(Object value) {
    this.value = value;
  }
}
