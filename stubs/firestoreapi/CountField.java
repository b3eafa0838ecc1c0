package firestoreapi;

public final class CountField extends AggregateField {
  public CountField() {
    super("count", null);
  }
}
