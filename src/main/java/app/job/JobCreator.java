package app.job;

/**
 * Marker for factories that create {@link JobRunner} instances
 */
public interface JobCreator {
	JobRunner createJob(String tag);
}
