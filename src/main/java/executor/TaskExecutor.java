package executor;

import android.os.AsyncTask;

/**
 * Interface for executing an AsyncTask with the given parameters
 */
public interface TaskExecutor {

    <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params);

}
