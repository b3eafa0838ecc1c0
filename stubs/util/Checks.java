package util;

public final class Checks {
    public static int mode;

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
