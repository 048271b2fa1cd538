/*
 * Tests the task classes through their public calls: Tasks.await on finished, failed and
 * later-completed tasks, the one-time completion rule of TaskCompletionSource, when listeners on
 * the direct executor run, and getResult on failed or pending tasks. Late completions come from a
 * helper thread, so await is exercised while it has to wait.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric because Executors also builds the main-thread executor, which needs a main looper.
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Completes from a new thread after a 50 ms sleep, giving await time to start on a
     * still-pending task; if the sleep is interrupted the thread ends with a RuntimeException and
     * the completion never runs.
     */
    private static void completeLater(final Runnable completion) {
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            completion.run();
        }).start();
    }

    @Test
    public void awaitReturnsResultOrThrowsException() throws Exception {
        assertEquals("done", Tasks.await(Tasks.forResult("done")));
        Exception failure = new Exception("boom");
        // The ExecutionException carries the very exception that was given, which assertSame
        // checks by identity.
        ExecutionException thrown =
                assertThrows(ExecutionException.class, () -> Tasks.await(Tasks.forException(failure)));
        assertSame(failure, thrown.getCause());

        TaskCompletionSource source = new TaskCompletionSource();
        completeLater(() -> source.setResult("late"));
        assertEquals("late", Tasks.await(source.getTask()));

        TaskCompletionSource failing = new TaskCompletionSource();
        completeLater(() -> failing.setException(failure));
        thrown = assertThrows(ExecutionException.class, () -> Tasks.await(failing.getTask()));
        assertSame(failure, thrown.getCause());
    }

    @Test
    public void secondCompletionThrowsAndTrySetReturnsFalse() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult("first");
        // After the first completion every further set throws IllegalStateException, every try
        // returns false, and the first result stays.
        assertThrows(IllegalStateException.class, () -> source.setResult("second"));
        assertThrows(IllegalStateException.class, () -> source.setException(new Exception()));
        assertFalse(source.trySetResult("third"));
        assertFalse(source.trySetException(new Exception()));
        assertEquals("first", source.getTask().getResult());
    }

    @Test
    public void directExecutorListenersGetResultOrException() {
        final List<Object> seen = new ArrayList<>();
        TaskCompletionSource source = new TaskCompletionSource();
        AbstractTask task = source.getTask();
        // These two listeners wait for completion; once the result is set the success one runs,
        // and the success listener added afterwards runs at once, giving two "ok" entries and no
        // failure entry.
        task.addOnSuccessListener(Executors.directExecutor, seen::add);
        task.addOnFailureListener(Executors.directExecutor, seen::add);
        assertTrue(seen.isEmpty());
        source.setResult("ok");
        task.addOnSuccessListener(Executors.directExecutor, seen::add);
        assertEquals(List.of("ok", "ok"), seen);

        seen.clear();
        Exception failure = new Exception("boom");
        AbstractTask failed = Tasks.forException(failure);
        // On a failed task only the failure listener runs, and it receives the exception itself.
        failed.addOnSuccessListener(Executors.directExecutor, seen::add);
        failed.addOnFailureListener(Executors.directExecutor, seen::add);
        assertEquals(List.of(failure), seen);
    }

    @Test
    public void getResultOnFailedTaskThrows() {
        Exception failure = new Exception("boom");
        AbstractTask task = Tasks.forException(failure);
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        // A failed task's getResult throws TaskRuntimeException wrapping the failure; a task never
        // completed throws IllegalStateException instead.
        TaskRuntimeException thrown = assertThrows(TaskRuntimeException.class, task::getResult);
        assertSame(failure, thrown.getCause());
        assertThrows(IllegalStateException.class, () -> new TaskCompletionSource().getTask().getResult());
    }
}
