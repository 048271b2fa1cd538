/*
 * A one-shot outcome holder that becomes complete once, with either a result or an exception.
 * Listeners learn of it through a CompletionQueue of dispatchers. Adding a listener enqueues its
 * dispatcher and then drains the queue if the task is already complete, so late listeners still
 * fire. Completing the task drains the queue for listeners added earlier. The lock guards
 * completed, result and exception. drain always runs after that lock is released, so dispatcher
 * and listener code never runs under it.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

final class Task extends AbstractTask {

    private final Object lock = new Object();

    private final CompletionQueue pendingListeners = new CompletionQueue();

    private boolean completed;

    private Object result;

    private Exception exception;

    private void ensureComplete() {
        // checkState throws IllegalStateException, so reading the result before completion fails
        // loudly.
        Preconditions.checkState(completed, "Task is not yet complete");
    }

    private void ensureNotComplete() {
        Preconditions.checkState(!completed, "Task is already complete");
    }

    private void notifyIfComplete() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        // If the task is not complete yet, the new dispatcher waits in the queue until a set or
        // trySet call drains it.
        pendingListeners.drain(this);
    }

    @Override
    public AbstractTask addOnCompleteListener(OnCompleteListener listener) {
        pendingListeners.enqueue(new CompleteDispatcher(Executors.mainThreadExecutor, listener));

        notifyIfComplete();
        return this;
    }

    @Override
    public AbstractTask addOnFailureListener(Executor executor, OnFailureListener listener) {

        pendingListeners.enqueue(new FailureDispatcher(executor, listener));

        notifyIfComplete();
        return this;
    }

    @Override
    public AbstractTask addOnSuccessListener(OnSuccessListener listener) {
        // With no executor given, success listeners run on the main thread, as complete listeners
        // do.
        addOnSuccessListener(Executors.mainThreadExecutor, listener);
        return this;
    }

    @Override
    public AbstractTask addOnSuccessListener(Executor executor, OnSuccessListener listener) {

        pendingListeners.enqueue(new SuccessDispatcher(executor, listener));

        notifyIfComplete();
        return this;
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            ensureComplete();

            if (exception != null) {
                // A failed task throws here instead of returning a null result; the stored
                // exception becomes the cause.
                throw new TaskRuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && exception == null;
        }
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            ensureNotComplete();

            completed = true;

            this.exception = exception;
        }

        // A second call to setException or setResult throws IllegalStateException before any state
        // changes. The try variants return false instead.
        pendingListeners.drain(this);
    }

    public void setResult(Object result) {
        synchronized (lock) {
            ensureNotComplete();

            completed = true;

            this.result = result;
        }

        pendingListeners.drain(this);
    }

    public boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return false;
            }

            completed = true;

            this.exception = exception;
        }

        pendingListeners.drain(this);
        return true;
    }

    public boolean trySetResult(Object result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }

            completed = true;

            this.result = result;
        }

        pendingListeners.drain(this);
        return true;
    }
}
