package looper

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Runs blocks on the handler's looper; a caller already on that looper runs them at once.
 */
class HandlerDispatcher(private val handler: Handler) : MainDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
