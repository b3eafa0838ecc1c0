package states;

public final class StateCheck {
    public static boolean equalsOrdinal(Object state, int ordinal) {
        return ((Enum<?>) state).ordinal() == ordinal;
    }
}
