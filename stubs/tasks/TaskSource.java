package tasks;

/** The settling side of a task. */
public class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.settle(result, null);
    }

    public void setException(Exception e) {
        task.settle(null, e);
    }
}
