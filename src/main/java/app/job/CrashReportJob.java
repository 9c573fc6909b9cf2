package app.job;

import android.os.Bundle;

import com.sdk.app.JobStore;
import com.sdk.app.model.CrashReport;
import com.sdk.app.persistence.JobStorage;

/**
 * Moves the crashes recorded in the storage into the store, as reports for SendReportsJob.
 */
public class CrashReportJob implements JobRunner {
	public final JobStorage storage;
	public final JobStore jobStore;

	public CrashReportJob(JobStorage storage, JobStore jobStore) {
		this.storage = storage;
		this.jobStore = jobStore;
	}

	@Override
	public int runJob(Bundle extras, JobCallback jobCallback) {
		for (String crash : storage.takeAll()) {
			jobStore.modelStore.save(new CrashReport(crash));
		}
		return 0;
	}
}
