/*
 * Unchecked wrapper that getResult throws around a failed task's stored exception.
 */
package app.tasks;

public class TaskRuntimeException extends TaskException {

    public TaskRuntimeException(Throwable exception) {
        super(exception);
    }
}
