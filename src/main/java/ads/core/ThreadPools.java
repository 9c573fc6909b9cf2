package ads.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    /**
     * Not bounded: a zone load waits on its prefetch in the same pool.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
