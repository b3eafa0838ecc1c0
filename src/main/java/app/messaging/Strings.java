/*
 * Joins the four values in order, e.g. ("a", 1, "b", 2) gives "a1b2".
 */
package app.messaging;

public final class Strings {
    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
