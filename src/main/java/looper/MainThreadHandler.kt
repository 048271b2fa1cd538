/*
 * Builds a Handler bound to a Looper, preferring an asynchronous one, and exposes one built on the
 * main looper, wrapped in HandlerDispatcher, as HANDLER. createHandler uses the public factory on
 * API 28 and later, a reflective constructor lookup below that, and a plain Handler otherwise.
 */
package looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainThreadHandler {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        @JvmField
        val HANDLER: MainDispatcher? = try {
            // Any Throwable raised while building, including reflection failures in createHandler,
            // leaves HANDLER null instead of failing class initialization.
            HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
        } catch (e: Throwable) {
            null
        }

        @JvmStatic
        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Async available in Android 9 (Pie)
                    val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    // createAsync is static, so it is invoked with a null receiver.
                    return method(null, looper) as Handler
                } else {
                    // look up the async Handler constructor reflectively
                    val constructor: Constructor<Handler>
                    try {
                        constructor = Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java, Boolean::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                        // fall back to a looper based Handler
                        return Handler(looper)
                    }

                    // The third argument is the async flag; if the constructor is found but fails
                    // to instantiate, this throws rather than falling back.
                    return constructor.newInstance(looper, null, true)
                }
            }

            return Handler(looper)
        }
    }
}
