/*
 * Delivers one completion to a CompleteDispatcher's listener on the executor's thread. It rechecks
 * for null and calls the listener while holding that dispatcher's lock, so these deliveries for
 * one dispatcher never overlap.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {

    final CompleteDispatcher owner;
    final AbstractTask task;

    CompleteRunnable(CompleteDispatcher owner, AbstractTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteDispatcher.getLock(this.owner)) {
            if (CompleteDispatcher.getListener(this.owner)
                    != null) {
                CompleteDispatcher.getListener(this.owner)
                        .onComplete(this.task);
            }
        }
    }
}
