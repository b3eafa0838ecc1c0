/*
 * Hands each scheduled transport event to the executor as a kind 0 DispatchTask carrying this
 * scheduler, the target, the callback and the event, so schedule returns at once and the work runs
 * wherever the executor runs it. The event store also serves as the sync guard.
 */
package app.dispatch;

import backends.TransportBackend;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import persistence.EventStore;
import schedule.ScheduleCallback;
import sync.SyncGuard;
import transport.TransportEvent;
import transport.TransportTarget;

/** Schedules transport events: on its executor, each is decorated by its backend and stored. */
public final class EventScheduler {
  static final Logger LOGGER = Logger.getLogger("DefaultScheduler");
  public final Executor executor;
  /**
   * Keyed by backend name; in the test, events for a target stay unstored until a backend is
   * registered under that target's name.
   */
  public final HashMap<String, TransportBackend> backendRegistry = new HashMap<>();
  public final EventStore eventStore;
  public final SyncGuard guard;

  public EventScheduler(Executor executor, EventStore eventStore) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.guard = eventStore;
  }

  public void schedule(TransportTarget target, TransportEvent event, ScheduleCallback callback) {
    executor.execute(new DispatchTask(this, target, callback, event, 0));
  }
}
