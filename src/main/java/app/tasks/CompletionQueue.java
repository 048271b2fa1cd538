/*
 * Keeps pending task listeners in FIFO order and runs each one once. enqueue only adds. drain
 * polls listeners and calls them one at a time outside the lock until the queue is empty. Polling
 * removes each listener, so none is called twice. The draining flag makes a concurrent or
 * reentrant drain return at once, and the loop already running picks up anything added meanwhile.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class CompletionQueue {

    private final Object lock = new Object();

    private boolean draining;

    private Queue<TaskCompletionListener> listeners;

    public final void enqueue(TaskCompletionListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }

    public final void drain(AbstractTask task) {
        synchronized (lock) {
            // Before the first enqueue the queue is null and there is nothing to run.
            if (listeners == null || draining) {
                return;
            }
            draining = true;
        }

        while (true) {
            TaskCompletionListener listener;

            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    draining = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }
}
