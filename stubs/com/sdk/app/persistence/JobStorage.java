// Stand-in for the SDK's job storage (com.sdk.app.persistence.JobStorage): the crashes recorded
// since CrashReportJob last took them.
package com.sdk.app.persistence;

import java.util.ArrayList;
import java.util.List;

public class JobStorage {
	private final List<String> crashes = new ArrayList<>();

	public synchronized void add(String crash) {
		crashes.add(crash);
	}

	public synchronized List<String> takeAll() {
		List<String> taken = new ArrayList<>(crashes);
		crashes.clear();
		return taken;
	}
}
