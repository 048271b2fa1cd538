/*
 * Wraps one Task so code can complete it and hand it out as an AbstractTask. The set methods throw
 * if the task has already finished. The try variants return false and keep the first outcome.
 */
package app.tasks;

public final class TaskCompletionSource {

    private final Task task = new Task();

    public final AbstractTask getTask() {
        return task;
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }
}
