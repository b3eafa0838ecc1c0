package util;

public final class Checks {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
