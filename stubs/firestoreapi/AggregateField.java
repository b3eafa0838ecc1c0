package firestoreapi;

/** An aggregation over a field (none for a count), named by its alias, e.g. sum_price. */
public abstract class AggregateField {
  public final String alias;
  final FieldPath field;

  protected AggregateField(String operator, FieldPath field) {
    this.alias = field == null ? operator : operator + "_" + field.path();
    this.field = field;
  }

  public String getFieldPath() {
    return field == null ? "" : field.path();
  }
}
