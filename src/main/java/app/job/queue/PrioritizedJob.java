package app.job.queue;

public abstract class PrioritizedJob implements Comparable, Runnable {
	/**
	 * compare job priorities
	 * Integer.compareTo(int) can be used here instead of the following:
	 * <p><pre>{@code
	 * if (o1.priority == o2.priority) return 0;
	 * return o1.priority < o2.priority ? 1 : -1;
	 * }
	 * }</pre>
	 *
	 * @param another prioritized job
	 * @return compare result value {1, 0, -1}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int compareTo(Object another) {
		if (another instanceof PrioritizedJob) {
			JobRunnable priorityJob1 = (JobRunnable) this;
			JobRunnable priorityJob2 = (JobRunnable) another;

			Integer p2 = priorityJob2.jobInfo.priority;
			// Reversed order puts higher priority first: 5 sorts before 4. Both jobs must be
			// JobRunnable, or the casts throw.
			return p2.compareTo(priorityJob1.jobInfo.priority);
		}

		return -1;
	}
}
