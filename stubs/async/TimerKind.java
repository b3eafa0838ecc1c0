package async;

public enum TimerKind {
    INDEX_BACKFILL, GARBAGE_COLLECTION
}
