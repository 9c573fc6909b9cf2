package app.job;

import android.os.Bundle;

import com.sdk.app.JobStore;
import com.sdk.app.model.CrashReport;

/**
 * Stores the error code in its extras ("errorCode") as a report for SendReportsJob; 1 without one.
 */
public class SendErrorCodeJob implements JobRunner {
	public final JobStore jobStore;

	public SendErrorCodeJob(JobStore jobStore) {
		this.jobStore = jobStore;
	}

	@Override
	public int runJob(Bundle extras, JobCallback jobCallback) {
		if (!extras.containsKey("errorCode")) {
			return 1;
		}
		jobStore.modelStore.save(new CrashReport("errorCode=" + extras.getInt("errorCode")));
		return 0;
	}
}
