package analytics.session;

import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * An executor with a parent, which defines the context from which its tasks are executed.
 */
public abstract class TaskExecutor {
    /**
     * A task that can be monitored for completion.
     */
    public class ExecutorTask extends FutureTask<Void> {
        /**
         * The executor whose dispatch this task is routed through when run.
         */
        public final TaskExecutor owner;
        private final int scheduledState = 1;
        private final int runningState = 2;
        private final int idleState = 0;
        private int state;

        /**
         * Timer task of a delayed run; cancelled together with this task.
         */
        private TimerTask timeoutTask;

        /**
         * Creates a new instance of {@link ExecutorTask}.
         *
         * @param owner the owner of the task.
         * @param task the task to run.
         */
        ExecutorTask(final TaskExecutor owner, final Runnable task) {
            super(task, null);
            this.owner = owner;
            // Compared by identity. A noOp task starts idle and runs straight through
            // FutureTask.run. Any other task starts scheduled and is routed through its owner.
            if (task == noOp) {
                state = idleState;
            } else {
                state = scheduledState;
            }
        }

        public final synchronized boolean isDirect() {
            return state == idleState;
        }

        @Override
        public synchronized boolean cancel(final boolean mayInterruptIfRunning) {
            // Also cancels the timer task, so a delayed run will not fire later. Returns true
            // whatever super.cancel returned.
            super.cancel(mayInterruptIfRunning);
            if (timeoutTask != null) {
                timeoutTask.cancel();
            }
            return true;
        }

        @Override
        public synchronized void run() {
            // Re-entrant. The first call, in scheduled state, hands this same object to dispatch,
            // which calls run again on this thread. That second call sees running state and does
            // the actual FutureTask.run. The state is then set back to scheduled.
            if (state == scheduledState) {
                state = runningState;
                if (!owner.dispatch(this)) {
                    owner.dispatchToParents(this);
                }
                state = scheduledState;
            } else {
                super.run();
            }
        }

        public final synchronized void setTimeoutTask(final TimerTask timeoutTask) {
            // If the task is already done, the timer is cancelled at once instead of being stored.
            if (!this.isDone()){
                this.timeoutTask = timeoutTask;
            } else if (timeoutTask != null) {
                // The task has already been run
                timeoutTask.cancel();
            }
        }
    }

    /**
     * The parent, if any.
     */
    protected final TaskExecutor parent;

    /**
     * The name of this executor.
     */
    protected final String name;

    /**
     * Whether this executor queues its tasks.
     */
    protected final boolean queued;

    /**
     * Main thread flag, taken from the parent; false when there is no parent.
     */
    protected final boolean mainThread;

    /**
     * mainThread is implied through the parent
     * @param name TaskExecutor name
     * @param parent the {@link TaskExecutor} this is parented to
     * @param queued whether or not this may serve as a queue
     */
    TaskExecutor(final String name, final TaskExecutor parent, final boolean queued) {
        // The flag is inherited down the chain. A root executor is never on the main thread.
        this(name, parent, queued, parent == null ? false : parent.mainThread);
    }

    /**
     * Schedules a task for deferred execution
     * @param task the {@link Runnable} to execute
     * @param delay the number of milliseconds to delay the execution of this task
     * @return a {@link Future} reference
     */
    protected abstract Future<Void> schedule(Runnable task, long delay);

    /**
     * Executes a task on this executor.
     * @param runnable the task
     */
    protected abstract void execute(Runnable runnable);

    /**
     * Runs the given task immediately, on the current thread, if this is the
     * owner thread. Otherwise, does nothing.
     *
     * @param task the task to run
     */
    protected void runIfOwnerThread(final Runnable task) {

    }

    /**
     * Submits a task for immediate execution
     * @param task The {@link Runnable} to execute
     * @return A {@link Future} output
     */
    protected abstract Future<Void> submit(Runnable task);

    /**
     * Given a {@link Runnable}, run it immediately without supplying a future
     * @param runnable the {@link Runnable} to run
     */
    protected abstract void runNow(Runnable runnable) throws CancellationException;

    /**
     * No-op task
     * For executors which require some sort of queued object
     */
    static Runnable noOp = new Runnable() {
        // Used as an identity marker by ExecutorTask, so tasks made with it skip owner dispatch.
        @Override
        public final void run() {
        }
    };

    /**
     * Dispatches a task on this executor, if it can.
     *
     * @param task the task to dispatch
     * @return true if the task was dispatched, else false
     */
    protected boolean dispatch(final Runnable task) {
        // Refuses by default, so dispatchToParents moves past executors that do not override this.
        return false;
    }

    /**
     * Dispatches the given task to the first parent that accepts it,
     * or runs it directly if none does
     * @param task the task to dispatch
     * @return true
     */
    protected final boolean dispatchToParents(final Runnable task) {
        // Starts at the parent, not this executor. The first ancestor whose dispatch returns true
        // takes the task.
        TaskExecutor parent = this.parent;

        while (parent != null) {
            if (parent.dispatch(task)) {
                return true;
            }

            parent = parent.parent;
        }

        // When no ancestor accepts, the task runs on the calling thread, so this always returns
        // true.
        task.run();
        return true;
    }

    /**
     * Full constructor
     * @param name {@link TaskExecutor} name
     * @param parent the {@link TaskExecutor} this is parented to
     * @param queued whether or not this may serve as a queue
     * @param main the main thread flag
     */
    private TaskExecutor(final String name, final TaskExecutor parent, final boolean queued, final boolean main) {
        this.name = name;
        this.parent = parent;
        this.queued = queued;
        this.mainThread = main;
    }
}
