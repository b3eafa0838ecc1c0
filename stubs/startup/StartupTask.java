package startup;

public final class StartupTask {
    public final Object holder;

    public StartupTask(Object holder) {
        this.holder = holder;
    }
}
