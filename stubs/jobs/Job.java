package jobs;

public interface Job {
    void run();
}
