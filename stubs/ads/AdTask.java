package ads;

/** Stands in for the ads SDK's posted work on target, selected by kind; the work is the SDK's own. */
public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
