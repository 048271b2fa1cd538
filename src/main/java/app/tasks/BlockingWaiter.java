/*
 * Lets a thread block until a task reports either outcome. Both callbacks count down the same
 * single-count latch that await waits on.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

final class BlockingWaiter implements SuccessFailureListener {

    private final CountDownLatch latch = new CountDownLatch(1);

    public final void await() throws InterruptedException {
        latch.await();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }
}
