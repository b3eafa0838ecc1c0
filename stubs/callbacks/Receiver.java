package callbacks;

public interface Receiver {
    void accept(Object value);
}
