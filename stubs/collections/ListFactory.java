package collections;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {
  public static List<Object> listOf(Object... values) {
    return Arrays.asList(values);
  }
}
