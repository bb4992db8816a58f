/*
 * Ranks runnables by the priority of the PriorityTask they are or wrap, lower first.
 */
package analytics.session;

import java.util.Comparator;

public final class PriorityComparator implements Comparator<Runnable> {
    private static int getPriority(Runnable runnable) {
        int priority = Integer.MAX_VALUE;
        if (runnable != null) {
            // A wrapped task must be a PriorityTask or the cast throws; null or unknown runnables
            // get MAX_VALUE and sort last, and unknown ones are also logged.
            if (runnable instanceof PriorityWrapper) {
                PriorityTask task = (PriorityTask) ((PriorityWrapper) runnable).getTask();
                if (task != null) {
                    priority = task.priority;
                }
            } else if (runnable instanceof PriorityTask) {
                priority = ((PriorityTask) runnable).priority;
            } else {
                Logger.log(6, "PriorityComparator", "Unknown runnable class: " + runnable.getClass().getName());
            }
        }
        return priority;
    }

    @Override
    public final int compare(Runnable runnable, Runnable runnable2) {
        int priority = getPriority(runnable);
        int priority2 = getPriority(runnable2);
        // Comparing rather than subtracting avoids overflow with MAX_VALUE; priorities 2 and 5
        // give -1, so 2 is taken first.
        if (priority < priority2) {
            return -1;
        }
        return priority > priority2 ? 1 : 0;
    }
}
