package firestoreapi;

public final class SumField extends AggregateField {
  public SumField(FieldPath field) {
    super("sum", field);
  }
}
