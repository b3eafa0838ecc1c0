package lambdas;

import scheduling.Scheduler;

/** Runs one of several small lambdas, selected by kind, on target. */
public final class LambdaTask implements Runnable {
    public final int kind;
    public final Object target;

    public LambdaTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Runnable next;
        while ((next = ((Scheduler) target).work.poll()) != null) {
            next.run();
        }
    }
}
