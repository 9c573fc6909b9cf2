package app.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The disk executor runs database work off the main thread; the main-thread executor posts to the
 * main looper.
 */
class AppExecutors {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    fun diskIO(): Executor = diskIO

    fun mainThread(): Executor = mainThread
}
