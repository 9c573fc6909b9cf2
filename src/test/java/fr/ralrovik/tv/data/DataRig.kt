package fr.ralrovik.tv.data

import android.app.Application
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.api.TvApi
import app.di.module.NetworkModule
import app.di.module.RemoteConfigModule
import app.network.di.RetrofitFactory
import app.network.di.ServiceProviders
import fr.ralrovik.tv.data.db.TvRoomDatabase
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tvapi.TvApiServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The data layer as the app builds it: the TV API stand-in on 127.0.0.1, the api_url preference
 * pointing at it, NetworkModule / RemoteConfigModule / RetrofitFactory for TvApi, and the Room
 * database "tv_database" opened the way DatabaseModule opens it.
 */
class DataRig {
    val context: Application = RuntimeEnvironment.getApplication()
    val server = TvApiServer().start()
    val db: TvRoomDatabase = Room.databaseBuilder(context, TvRoomDatabase::class.java, "tv_database").build()
    val api: TvApi

    init {
        ServiceProviders().providePreferenceStore().setString(context, "api_url", server.url)
        api = tvApi(context)
    }

    /** Stops the server; the database stays open for writes still under way (each test has its own files). */
    fun close() {
        server.shutdown()
    }

    companion object {
        fun baseUrl(context: Application): String {
            val remoteConfig = RemoteConfigModule().run { provideRemoteConfig(provideRemoteConfigSettings()) }
            return NetworkModule().provideApiUrl(context, remoteConfig, ServiceProviders().providePreferenceStore())
        }

        fun tvApi(context: Application): TvApi = NetworkModule().run {
            val retrofit = RetrofitFactory().createRetrofit(baseUrl(context), provideConverterFactory(provideGson()),
                provideOkHttpClient(provideLoggingInterceptor()), provideCallAdapterFactory())
            provideTvApi(retrofit)
        }
    }
}

/** "yyyy-MM-dd" of today plus [days]. */
fun day(days: Int): String =
    SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time)

/** Runs [block] off the main thread (Room refuses main-thread queries) and returns its result. */
fun <T> io(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(Callable(block)).get()
    } finally {
        executor.shutdown()
    }
}

/** Runs the main looper until [condition] holds. */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(10)
    }
}

/**
 * Runs the main looper past a long snackbar's time on screen, for a test that leaves one showing: Material's
 * SnackbarManager outlives the test, and the next test's snackbar, queued behind it, is held only weakly and lost to
 * a garbage collection.
 */
fun letSnackbarTimeOut() = ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)

/** Every value the LiveData delivers from now on. */
fun <T> LiveData<T>.values(): List<T> {
    val values = mutableListOf<T>()
    observeForever { values.add(it) }
    return values
}

/** Waits for the next value after [action] and returns it. */
fun <T> List<T>.next(action: () -> Unit): T {
    val count = size
    action()
    await { size > count }
    return last()
}

/**
 * The app's background work still to run: Rx tasks and the tasks of Room's and LiveData's executor, counted from [track]
 * on. A test calls [settle] before it acts on a screen whose loads are under way, and before it ends with such work
 * left: what that work posts to the main looper after the test would run in the next test's setup, before that test's
 * application exists, and fail it.
 */
object BackgroundWork {
    private val pending = AtomicInteger()
    private val executor = DefaultTaskExecutor()

    private fun counted(task: Runnable): Runnable {
        pending.incrementAndGet()
        val ran = AtomicBoolean()
        return Runnable {
            try {
                task.run()
            } finally {
                if (ran.compareAndSet(false, true)) pending.decrementAndGet()
            }
        }
    }

    fun track() {
        RxJavaPlugins.setScheduleHandler(::counted)
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = executor.executeOnDiskIO(counted(runnable))
            override fun postToMainThread(runnable: Runnable) = executor.postToMainThread(counted(runnable))
            override fun isMainThread() = executor.isMainThread
        })
    }

    /** Runs the main looper until the counted work has all run, then stops counting. */
    fun settle() {
        await { pending.get() == 0 }
        RxJavaPlugins.setScheduleHandler(null)
        ArchTaskExecutor.getInstance().setDelegate(null)
    }
}
