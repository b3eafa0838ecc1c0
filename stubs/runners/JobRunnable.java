package runners;

import jobs.Job;

/** Kind 1: runs the job. */
public class JobRunnable implements Runnable {
    final Job job;

    public JobRunnable(Job job, Object arg, int kind) {
        this.job = job;
    }

    public void run() {
        job.run();
    }
}
