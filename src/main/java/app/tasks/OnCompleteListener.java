/*
 * Callback that receives the finished task, whether it succeeded or failed.
 */
package app.tasks;

public interface OnCompleteListener {

    public abstract void onComplete(AbstractTask task);
}
