/*
 * Adapts an OnSuccessListener to a task's completion queue. When the task is successful, it
 * schedules a SuccessRunnable on the given executor; a failed task is ignored. A null listener
 * means nothing is scheduled. The static accessors expose the lock and listener to the runnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessDispatcher implements TaskCompletionListener {

    private final Object lock = new Object();

    private final Executor executor;

    private final OnSuccessListener listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnSuccessListener getListener(final SuccessDispatcher owner) {
        return owner.listener;
    }

    static Object getLock(final SuccessDispatcher owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(AbstractTask task) {

        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
