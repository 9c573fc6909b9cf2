/*
 * Uploads the stored crash reports one at a time and deletes each one the server accepts with HTTP
 * 200. A non-200 reply with a positive retry timeout schedules a new copy of this job, delayed by
 * that timeout, and stops the loop; an I/O failure also stops it.
 */
package app.job;

import android.os.Bundle;
import android.util.Log;

import com.sdk.app.JobStore;
import com.sdk.app.model.CrashReport;
import com.sdk.app.network.HttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

public class SendReportsJob implements JobRunner {
	public JobStore store;

	public SendReportsJob(JobStore jobStore) {

		this.store = jobStore;
	}

	public static JobInfo buildInfo() {
		JobInfo jobInfo = new JobInfo("g.p.b.x.h");
		jobInfo.persisted = true;
		jobInfo.priority = 5;
		jobInfo.intervalMillis = 30000L;
		jobInfo.networkType = 1;
		return jobInfo;
	}

	@Override
	public int runJob(Bundle extras, JobCallback jobCallback) {
		Log.d("g.p.b.x.h", "SendReportsJob: Current directory snapshot");
		for (final CrashReport crashReport : store.modelStore.loadAll(CrashReport.class)) {
			try {
				final Response response = HttpUtils.buildReportCall(crashReport.getPayload()).execute();
				if (response.code() == HttpURLConnection.HTTP_OK) {
					store.delete(crashReport);
				} else {
					// A non-200 reply without a positive timeout leaves the report stored and
					// moves on to the next one.
					final long retryTimeout = HttpUtils.getRetryTimeout(response);
					if (retryTimeout > 0) {
						// reschedule the upload after the timeout the server asked for
						JobInfo jobInfo = buildInfo();
						jobInfo.delayMillis = retryTimeout;
						jobCallback.schedule(jobInfo);

						return 1;
					}
				}
			} catch (IOException e) {
				Log.e("g.p.b.x.h", Log.getStackTraceString(e));
				return 2;
			}
		}

		return 0;
	}
}
