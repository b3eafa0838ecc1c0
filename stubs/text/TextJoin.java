package text;

public final class TextJoin {
    public static String appendWithSuffix(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
