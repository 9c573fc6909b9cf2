package app.job;

/**
 * Factory that creates the {@link JobRunner} for a job tag
 */
public interface JobCreator {
	JobRunner createJob(String tag);
}
