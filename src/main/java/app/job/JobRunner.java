package app.job;

import android.os.Bundle;

/**
 * Implemented once per job tag; DefaultJobCreator maps tags to runners.
 */
public interface JobRunner {
	/**
	 * Run the actual job
	 * @param extras extras specified for the job run
	 * @param callback job callback to schedule another job
	 * @return result code of the run
	 */
	int runJob(Bundle extras, JobCallback callback);
}
