/*
 * Helpers that build already-finished tasks and block until a task finishes. For a task that is
 * already complete, await returns at once. Otherwise it attaches a BlockingWaiter as both success
 * and failure listener on the direct executor. The latch is then counted down on whichever thread
 * drains the queue, and await waits before reading the outcome.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public abstract class Tasks {

    public static Object await(AbstractTask task)
            throws InterruptedException, ExecutionException {

        Preconditions.checkNotNull(task, "Task must not be null");

        if (task.isComplete()) {
            return getResult(task);
        }

        final BlockingWaiter waiter = new BlockingWaiter();

        attachWaiter(task, waiter);

        waiter.await();

        return getResult(task);
    }

    public static AbstractTask forException(Exception e) {
        final Task task = new Task();
        task.setException(e);
        return task;
    }

    public static AbstractTask forResult(Object result) {
        final Task task = new Task();
        task.setResult(result);
        return task;
    }

    private static Object getResult(AbstractTask task)
            throws ExecutionException {

        // Checking success first means a failure surfaces as ExecutionException with the task's
        // exception as cause, not as TaskRuntimeException.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    private static void attachWaiter(AbstractTask task, SuccessFailureListener waiter) {
        final Executor executor = Executors.directExecutor;
        task.addOnSuccessListener(executor, waiter);
        task.addOnFailureListener(executor, waiter);
    }
}
