package firestoreapi;

public final class FieldPath {
  public final String path;

  FieldPath(String path) {
    this.path = path;
  }

  public static FieldPath of(String path) {
    return new FieldPath(path);
  }
}
