// Stand-in for the SDK's store (com.sdk.app.JobStore): the jobs' records, kept in its model store.
package com.sdk.app;

import com.sdk.app.persistence.ModelStore;

public class JobStore {
	public final ModelStore modelStore;

	public JobStore(ModelStore modelStore) {
		this.modelStore = modelStore;
	}

	public void delete(Object model) {
		modelStore.delete(model);
	}
}
