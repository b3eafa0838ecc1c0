package sync;

public interface CriticalSection {
    Object execute();
}
