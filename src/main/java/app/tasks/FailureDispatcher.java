/*
 * Adapts an OnFailureListener to a task's completion queue. When the task is not successful, it
 * schedules a FailureRunnable on the given executor; a successful task is ignored. A null listener
 * means nothing is scheduled. The static accessors expose the lock and listener to the runnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureDispatcher implements TaskCompletionListener {

    private final Object lock = new Object();

    private final Executor executor;

    private final OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnFailureListener getListener(final FailureDispatcher owner) {
        return owner.listener;
    }

    static Object getLock(final FailureDispatcher owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(AbstractTask task) {

        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureRunnable(this, task));
        }
    }
}
