package sync;

/** Runs a critical section as one unit. */
public interface SyncGuard {
    Object runCritical(CriticalSection section);
}
