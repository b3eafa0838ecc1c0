package firestoreapi;

public final class AverageField extends AggregateField {
  public AverageField(FieldPath field) {
    super("average", field);
  }
}
