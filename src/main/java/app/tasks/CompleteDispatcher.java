/*
 * Adapts an OnCompleteListener to a task's completion queue. On each completion it hands a
 * CompleteRunnable to its executor, whatever the outcome. A null listener means nothing is
 * scheduled. The static accessors let the runnable reach the private lock and listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CompleteDispatcher implements TaskCompletionListener {

    private final Object lock = new Object();

    private final Executor executor;

    private final OnCompleteListener listener;

    public CompleteDispatcher(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnCompleteListener getListener(final CompleteDispatcher owner) {
        return owner.listener;
    }

    static Object getLock(final CompleteDispatcher owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(AbstractTask task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteRunnable(this, task));
    }
}
