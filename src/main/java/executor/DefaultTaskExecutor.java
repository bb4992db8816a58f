package executor;

import android.os.AsyncTask;

/**
 * Default task executor, used when no version specific executor applies
 */
public final class DefaultTaskExecutor implements TaskExecutor {

    @Override
    public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params) {
        // Hands the params to AsyncTask's own execute, so the platform default executor schedules
        // the task.
        asyncTask.execute(params);
    }

}
