package scheduling;

import metrics.DropReason;

public record DroppedEvent(long count, String transportName, DropReason reason) {
}
