package events;

/** An event published to subscribers. */
public class Event {
}
