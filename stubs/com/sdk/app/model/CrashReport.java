// Stand-in for the SDK's crash report model (com.sdk.app.model.CrashReport): a stored report and its payload.
package com.sdk.app.model;

public class CrashReport {
	private final String payload;

	public CrashReport(String payload) {
		this.payload = payload;
	}

	public String getPayload() {
		return payload;
	}
}
