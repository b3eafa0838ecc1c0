package events;

public interface EventConsumer {
    void accept(Event event);
}
