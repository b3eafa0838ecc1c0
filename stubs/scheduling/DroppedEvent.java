package scheduling;

import metrics.DropReason;

public class DroppedEvent {
    public final long count;
    public final String transportName;
    public final DropReason reason;

    public DroppedEvent(long count, String transportName, DropReason reason) {
        this.count = count;
        this.transportName = transportName;
        this.reason = reason;
    }
}
