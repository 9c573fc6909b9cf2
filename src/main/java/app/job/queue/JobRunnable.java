package app.job.queue;

import app.job.JobCallback;
import app.job.JobCreator;
import app.job.JobInfo;

/**
 * Runs the job a JobInfo describes: the creator gives the runner for its tag, the callback
 * schedules follow-up jobs.
 */
public class JobRunnable extends PrioritizedJob {
	public JobInfo jobInfo;
	private final JobCreator creator;
	private final JobCallback callback;

	public JobRunnable(JobInfo jobInfo, JobCreator creator, JobCallback callback) {
		this.jobInfo = jobInfo;
		this.creator = creator;
		this.callback = callback;
	}

	@Override
	public void run() {
		int result = creator.createJob(jobInfo.tag).runJob(jobInfo.extras, callback);
		// 2: the job asks to be rescheduled; it runs again after its interval
		if (result == 2) {
			JobInfo next = jobInfo.copy();
			next.delayMillis = jobInfo.intervalMillis;
			callback.schedule(next);
		}
	}
}
