// Stand-in for the SDK's init listener (com.sdk.app.AppInitListener): the init callback AppInitJob calls.
package com.sdk.app;

import app.job.AppInitJob;

public interface AppInitListener extends AppInitJob.InitCallback {
	void onInit();
}
