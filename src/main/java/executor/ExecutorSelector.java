package executor;

import loading.SdkVersionDependentLoader;

/**
 * Inherits from SdkVersionDependentLoader<T> and serves for building a TaskExecutor
 * instance depending on runtime sdk version. DefaultTaskExecutor is the fallback
 * instance; another implementation class is registered for api 11.
 */
public final class ExecutorSelector extends SdkVersionDependentLoader<TaskExecutor> {

    /**
     * Registers the class to load from api 11 up; the DefaultTaskExecutor passed to super is the
     * fallback below that.
     */
    public ExecutorSelector() {
        super(TaskExecutor.class, new DefaultTaskExecutor());
        addImplementation(11, "com.google.zxing.client.android.common.executor.HoneycombAsyncTaskExecInterface");
    }

}
