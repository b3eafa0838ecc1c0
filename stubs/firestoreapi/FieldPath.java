package firestoreapi;

public record FieldPath(String path) {
  public static FieldPath of(String path) {
    return new FieldPath(path);
  }
}
