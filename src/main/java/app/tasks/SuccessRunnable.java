/*
 * Delivers a task's result to a SuccessDispatcher's listener on the executor's thread. It rechecks
 * the listener for null and calls it under that dispatcher's lock, so these deliveries for one
 * dispatcher never overlap.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {

    final SuccessDispatcher owner;
    final AbstractTask task;

    SuccessRunnable(SuccessDispatcher owner, AbstractTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessDispatcher.getLock(this.owner)) {
            if (SuccessDispatcher.getListener(this.owner)
                    != null) {
                SuccessDispatcher.getListener(this.owner)
                        .onSuccess(this.task.getResult());
            }
        }
    }
}
