/*
 * Collects the futures of submitted tasks so that a caller can block until all of them have
 * finished.
 */
package ads.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class TaskGroup {
    public final List<Future<?>> futures = new ArrayList<Future<?>>();

    public void add(final Future<?> future) {
        this.futures.add(future);
    }

    /**
     * Waits for every task added.
     */
    public void awaitAll() throws InterruptedException, ExecutionException {
        for (final Future<?> future : this.futures) {
            // The futures are waited on in the order they were added; the first failure is
            // rethrown as an ExecutionException and the remaining futures are not waited on.
            future.get();
        }
    }
}
