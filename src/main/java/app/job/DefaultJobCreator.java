/*
 * Turns a job tag into a new runner by matching its prefix and hands each runner the shared store,
 * storage or init callback it needs; an empty or unknown tag throws IllegalArgumentException.
 */
package app.job;

import android.text.TextUtils;

import com.sdk.app.JobStore;
import com.sdk.app.persistence.JobStorage;

public class DefaultJobCreator implements JobCreator {
	public final JobStore jobStore;
	public final JobStorage storage;
	public final AppInitJob.InitCallback initCallback;

	public DefaultJobCreator(
			JobStore jobStore,
			JobStorage storage,
			AppInitJob.InitCallback initCallback) {

		this.jobStore = jobStore;
		this.storage = storage;
		this.initCallback = initCallback;
	}

	public JobRunner createJob(String tag) {
		if (TextUtils.isEmpty(tag)) {
			throw new IllegalArgumentException("Job tag is not specified");
		} else if (tag.startsWith("g.p.b.x.g")) {
			return new AppInitJob(initCallback);
		} else if (tag.startsWith("g.p.b.x.b")) {
			return new SendErrorCodeJob(jobStore);
		} else if (tag.startsWith("g.p.b.x.h")) {
			return new SendReportsJob(jobStore);
		} else if (tag.startsWith("g.p.b.x.a")) {
			return new CrashReportJob(storage, jobStore);
		}
		throw new IllegalArgumentException("Unknown Job Type " + tag);
	}
}
