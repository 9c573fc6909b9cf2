package app.job;

import android.os.Bundle;
import android.util.Log;

/**
 * Describes a job to be scheduled
 */
public class JobInfo implements Cloneable {
	public final String tag;
	public long delayMillis;       // allows to run job in the next delayMillis ms
	public long intervalMillis;    // interval in ms
	public long flexMillis;
	public int networkType;
	public Bundle extras;
	public boolean persisted;
	public int priority;

	/**
	 * Creates a JobInfo describing a job.
	 *
	 * @param tag the tag associated to this job
	 */
	public JobInfo(String tag) {
		this.delayMillis = 0l;
		this.networkType = 1;
		this.extras = new Bundle();
		this.priority = 2;

		this.tag = tag;
	}

	/**
	 * @return a copy of this instance
	 */
	public JobInfo copy() {
		try {
			JobInfo copy = (JobInfo) super.clone();
			copy.extras = new Bundle(extras);
			return copy;
		} catch (CloneNotSupportedException e) {
			Log.e("JobInfo", Log.getStackTraceString(e));
			return null;
		}
	}
}
