package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
