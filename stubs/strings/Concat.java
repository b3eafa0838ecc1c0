package strings;

public final class Concat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
