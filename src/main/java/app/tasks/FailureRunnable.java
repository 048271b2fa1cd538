/*
 * Delivers a task's stored exception to a FailureDispatcher's listener on the executor's thread.
 * It rechecks the listener for null and calls it under that dispatcher's lock, so these deliveries
 * for one dispatcher never overlap.
 */
package app.tasks;

final class FailureRunnable implements Runnable {

    final FailureDispatcher owner;
    final AbstractTask task;

    FailureRunnable(FailureDispatcher owner, AbstractTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureDispatcher.getLock(this.owner)) {
            if (FailureDispatcher.getListener(this.owner)
                    != null) {
                FailureDispatcher.getListener(this.owner)
                        .onFailure(this.task.getException());
            }
        }
    }
}
