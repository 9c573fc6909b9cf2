// Stand-in for the SDK's model store (com.sdk.app.persistence.ModelStore): keeps models in memory.
package com.sdk.app.persistence;

import java.util.ArrayList;
import java.util.List;

public class ModelStore {
	private final List<Object> models = new ArrayList<>();

	public synchronized void save(Object model) {
		models.add(model);
	}

	public synchronized void delete(Object model) {
		models.remove(model);
	}

	/** A snapshot: the caller may delete while it walks the list. */
	public synchronized <T> List<T> loadAll(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Object model : models) {
			if (type.isInstance(model)) {
				found.add(type.cast(model));
			}
		}
		return found;
	}
}
