package app.job;

/**
 * Passed to jobs so that they can schedule follow-up jobs
 */
public interface JobCallback {
	void schedule(JobInfo jobInfo);
}
