/*
 * Unchecked base exception for task errors, built from a message or from a cause.
 */
package app.tasks;

public abstract class TaskException extends RuntimeException {

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable exception) {
        super(exception);
    }
}
