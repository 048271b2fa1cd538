/*
 * Callback that receives the stored exception of a task that did not succeed.
 */
package app.tasks;

public interface OnFailureListener {

    public abstract void onFailure(Exception e);
}
