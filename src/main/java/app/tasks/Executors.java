/*
 * Shared executors: one posts to the Android main thread, the other runs commands inline.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Executors {

    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    static final Executor directExecutor = new DirectExecutor();

}
