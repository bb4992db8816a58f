/*
 * Tracks, per thread, which executor is dispatching a task and which thread it runs on, and can
 * post work to the Android main looper. dispatch records both values, passes the task up the
 * parent chain, and restores the previous values in a finally block, so nested dispatches unwind
 * correctly. runNow and runIfOwnerThread read that state to run work inline when called from the
 * dispatching thread. The inner queue either hands tasks straight to this executor or buffers them
 * in a deque, depending on its mode.
 */
package analytics.session;

import android.os.Handler;
import android.os.Looper;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

/**
 * Executor that records which executor and thread are currently dispatching a task,
 * and that can post work to the main looper.
 */
public class MainThreadExecutor extends ExecutorBase {
    /**
     * Each thread sees its own value, so current() returns null on any thread that is not inside
     * dispatch.
     */
    private static final ThreadLocal<MainThreadExecutor> currentExecutor =
            new ThreadLocal<MainThreadExecutor>();

    /**
     * Gets the executor currently dispatching a task on the current thread.
     * @return a MainThreadExecutor instance, or null
     */
    public static MainThreadExecutor current() {
        return currentExecutor.get();
    }

    public MainThreadExecutor(final String name, final TaskExecutor parent) {
        super(name, parent, false);
    }

    @Override
    protected Future<Void> schedule(final Runnable task, final long delay) {
        return super.schedule(task, delay);
    }

    @Override
    protected void runIfOwnerThread(final Runnable task) {
        // runningThread is set only while dispatch is on the stack, so a call from any other
        // thread, or outside a dispatch, does nothing.
        if (Thread.currentThread() == runningThread) {
            task.run();
        }
    }

    @Override
    public Future<Void> submit(final Runnable task) {
        return super.submit(task);
    }

    public final class QueuedExecutor extends TaskExecutor {
        private final static int loading = 0;
        private final static int ready = 1;
        private Deque<Runnable> pending = new LinkedList<Runnable>();
        /**
         * mode is never reassigned in this class, so it stays at ready and submit and runNow take
         * the queueing path.
         */
        private int mode = ready;

        public QueuedExecutor(final String name, final MainThreadExecutor parent) {
            super(name, parent, true);
        }

        @Override
        public final synchronized Future<Void> schedule(final Runnable task, final long delay) {
            // The wrapper's owner is this queue, so when it finishes, done() hands it back to this
            // queue's execute; the parent handles the delay.
            ExecutorTask factoryTask = new ExecutorTask(this, task) {
                @Override
                protected final void done() {
                    owner.execute(this);
                }
            };

            return parent.schedule(factoryTask, delay);
        }

        @Override
        public final synchronized Future<Void> submit(final Runnable task) {
            // In loading mode the queue is bypassed and the task goes straight to the parent.
            if (mode == loading) {
                return parent.submit(task);
            }

            // Unlike schedule, the owner here is the parent, so a finished task is handed to the
            // parent's execute.
            ExecutorTask factoryTask = new ExecutorTask(parent, task) {
                @Override
                protected final void done() {
                    owner.execute(this);
                }
            };

            pending.add(factoryTask);
            return factoryTask;
        }

        @Override
        public final void runNow(final Runnable task) throws CancellationException {
            boolean canUseParent = false;

            synchronized (this) {
                // Only the mode check holds this lock, so parent.runNow below runs without holding
                // this queue's monitor.
                canUseParent = mode == loading;
            }

            if (canUseParent) {
                parent.runNow(task);
                return;
            }

            // queue a marker task behind the pending ones
            ExecutorTask waitingTask = new ExecutorTask(parent, noOp);

            synchronized (this) {
                pending.add(waitingTask);
            }

            // wait until the marker task has completed
            while (!waitingTask.isDone()) {
                try {
                    waitingTask.get();
                } catch (final CancellationException ex) {
                    throw ex;
                } catch (final Exception ex) {/* ignored */}
            }

            // This class keeps the base dispatch, which returns false, so the task always goes up
            // the parent chain.
            if (!dispatch(task)) {
                dispatchToParents(task);
            }
            waitingTask.owner.execute(waitingTask);
        }

        @Override
        public final void execute(final Runnable task) {
        }
    }

    private Thread runningThread;

    @Override
    protected boolean dispatch(final Runnable task) {
        MainThreadExecutor previousExecutor = null;
        Thread previousThread = null;

        synchronized (this) {
            // If executor A dispatches inside B on one thread, current() returns A during the
            // inner task and B again afterwards.
            previousExecutor = currentExecutor.get();
            currentExecutor.set(this);
            previousThread = this.runningThread;
            this.runningThread = Thread.currentThread();
        }

        try {
            dispatchToParents(task);
        } finally {
            synchronized (this) {
                this.runningThread = previousThread;
                currentExecutor.set(previousExecutor);
            }
        }

        // Always true, so a caller's dispatchToParents fallback is never taken after this
        // executor.
        return true;
    }

    protected void postToMainLooper(final Runnable command) {
        // A new Handler is made per call; the command runs later on the main thread, never inline.
        new Handler(Looper.getMainLooper()).post(command);
    }

    @Override
    protected void runNow(final Runnable task) {
        synchronized (this) {
            // On the dispatching thread, an ExecutorTask goes to the parent's runNow (and is
            // dropped without a parent), while a plain Runnable runs inline.
            if (runningThread == Thread.currentThread()) {
                if (task instanceof ExecutorTask) {
                    if (parent != null) {
                        parent.runNow(task);
                    }
                } else {
                    task.run();
                }

                return;
            }
        }

        super.runNow(task);
    }

    protected QueuedExecutor createQueue(final String name) {
        return new QueuedExecutor(name, this);
    }
}
