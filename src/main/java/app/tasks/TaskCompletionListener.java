/*
 * Hook that the completion queue calls with the finished task for each queued dispatcher.
 */
package app.tasks;

interface TaskCompletionListener {

    void onComplete(AbstractTask task);
}
