/*
 * Provides one shared PriorityExecutor for HttpRequest work whose queue orders runnables with
 * PriorityComparator, so lower priority numbers are taken first.
 */
package analytics.session;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HttpRequestManager extends PriorityExecutor<HttpRequest> {
    private static HttpRequestManager instance;

    protected HttpRequestManager() {
        super("HttpRequestManager", TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(11, new PriorityComparator()));
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }
}
