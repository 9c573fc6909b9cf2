// Stand-in for the SDK's job scheduler (com.sdk.app.JobScheduler): runs each scheduled job after its
// delayMillis on one worker thread, the higher priority first when several wait.
package com.sdk.app;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.job.JobCallback;
import app.job.JobCreator;
import app.job.JobInfo;
import app.job.queue.JobRunnable;

public class JobScheduler implements JobCallback {
	private final JobCreator creator;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(JobScheduler::daemon);
	private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
			new PriorityBlockingQueue<Runnable>(), JobScheduler::daemon);

	public JobScheduler(JobCreator creator) {
		this.creator = creator;
	}

	@Override
	public void schedule(JobInfo jobInfo) {
		JobRunnable job = new JobRunnable(jobInfo.copy(), creator, this);
		timer.schedule(() -> worker.execute(job), jobInfo.delayMillis, TimeUnit.MILLISECONDS);
	}

	private static Thread daemon(Runnable runnable) {
		Thread thread = new Thread(runnable, "JobScheduler");
		thread.setDaemon(true);
		return thread;
	}
}
