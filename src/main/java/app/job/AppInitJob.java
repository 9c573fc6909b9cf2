/*
 * Builds a persisted job that carries an app id in its extras and, when run with that id present,
 * notifies the listener held as its callback.
 */
package app.job;

import android.os.Bundle;

import com.sdk.app.AppInitListener;

public class AppInitJob implements JobRunner {
	public interface InitCallback {
	}

	public InitCallback callback;

	public AppInitJob(InitCallback initCallback) {
		this.callback = initCallback;
	}

	public static JobInfo buildInfo(String appId) {
		final Bundle bundle = new Bundle();
		bundle.putString("appID", appId);

		JobInfo jobInfo = new JobInfo("g.p.b.x.g");
		jobInfo.extras = bundle;
		jobInfo.persisted = true;
		jobInfo.priority = 4;
		return jobInfo;
	}

	@Override
	public int runJob(Bundle extras, JobCallback
			jobCallback) {

		String appToken = extras.getString("appID", null);

		// Returns 0 after notifying the listener, or 1 when the extras lack the app id.
		if (appToken != null) {
			((AppInitListener) callback).onInit();
			return 0;
		}

		return 1;
	}
}
