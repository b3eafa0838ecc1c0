package app.dispatch;

import rpc.ClientCall;
import store.StoreException;
import sync.CriticalSection;
import tasks.CompleteListener;
import tasks.Task;
import tasks.TaskSource;
import transport.TransportEvent;

/** Kind 10: sends the one request on the ready call and settles the TaskSource with the response or error. */
public final class DispatchCallback implements CompleteListener, CriticalSection {
  public final Object first;
  public final Object second;
  public final Object third;
  public final int kind;

  public DispatchCallback(Object first, Object second, Object third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  @Override
  public void onComplete(Task task) {
    TaskSource source = (TaskSource) second;
    try {
      source.setResult(((ClientCall) task.getResult()).send(third));
    } catch (StoreException e) {
      source.setException(e);
    }
  }

  /** Kind 0: stores the event in the scheduler's event store. */
  @Override
  public Object execute() {
    ((EventScheduler) first).eventStore.persist((TransportEvent) third);
    return null;
  }
}
