package store;

public final class MigrationRunner {
    public final Object persistence;

    public MigrationRunner(Object persistence) {
        this.persistence = persistence;
    }
}
