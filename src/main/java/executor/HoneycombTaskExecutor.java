/*
 * Runs the given AsyncTask by passing the supplied parameters to its execute method, as
 * DefaultTaskExecutor does.
 */
package executor;

import android.annotation.TargetApi;
import android.os.AsyncTask;

/**
 * Task executor for api 11 and above
 */
@TargetApi(11)
public final class HoneycombTaskExecutor implements TaskExecutor {

    @Override
    public <T> void execute(AsyncTask<T, ?, ?> asyncTask, T... params) {
        asyncTask.execute(params);
    }

}
