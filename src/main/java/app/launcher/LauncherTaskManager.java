/*
 * Runs each LaunchFlow.LaunchTask on a pool built by ExecutorFactory, wrapping it in a
 * StartTaskRunnable, and can take a task back out of the pool's waiting queue before it starts.
 * The public execute and remove methods lock on the manager, and removal works only because the
 * wrapper's equals matches the raw task. The first access to the singleton also registers a
 * TaskConsumer with MessageRouter.
 */
package app.launcher;

import executor.ExecutorFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class LauncherTaskManager {
    public final TaskScheduler scheduler;

    public static class TaskScheduler {
        /**
         * This is the queue handed to the executor, so removeTask can only drop tasks that are
         * still waiting; a task that has already started is not touched.
         */
        public LinkedBlockingQueue<Runnable> queue;
        public ThreadPoolExecutor executor;

        public TaskScheduler() {
            initExecutor();
        }

        /**
         * Because it is final, it cannot be overridden, so the call from the constructor always
         * runs this body.
         */
        public final void initExecutor() {
            queue = new LinkedBlockingQueue<>();
            executor = ExecutorFactory.createExecutor(3, queue, "LauncherTask");
        }

        public void removeTask(LaunchFlow.LaunchTask task) {
            // Each queued element is a StartTaskRunnable whose equals is true for the identical
            // task object, so this removes every waiting wrapper of that task.
            queue.removeIf(queued -> queued.equals(task));
        }

        public void executeTask(LaunchFlow.LaunchTask task) {
            executor.execute(new StartTaskRunnable(task));
        }
    }

    public static class StartTaskRunnable implements Runnable {
        public final LaunchFlow.LaunchTask task;
        public boolean cancelled;

        public StartTaskRunnable(LaunchFlow.LaunchTask task) {
            this.task = task;
            this.cancelled = false;
        }

        @Override
        public void run() {
            // The flag is read once, when a pool thread picks up the wrapper; if it is set by
            // then, start is skipped.
            if (cancelled) {
                return;
            }
            task.start();
        }

        @Override
        public boolean equals(Object o) {
            // Matches the same wrapper, or the exact wrapped task instance, but not a different
            // task that merely compares equal.
            return super.equals(o) || o == task;
        }
    }


    public LauncherTaskManager() {
        this.scheduler = new TaskScheduler();
    }

    // Synchronized methods to ensure thread safety on shared operations
    public synchronized void execute(LaunchFlow.LaunchTask task) {
        scheduler.executeTask(task);
    }

    public synchronized void remove(LaunchFlow.LaunchTask task) {
        scheduler.removeTask(task);
    }

    // Inner static class for thread-safe lazy singleton pattern
    public static class InstanceHolder {
        public static final LauncherTaskManager INSTANCE = new LauncherTaskManager();

        static {
            // Static initializers run in textual order, so INSTANCE already exists when this runs;
            // both run once, on the first use of the holder class.
            MessageRouter.Holder.getInstance().setConsumer(new TaskConsumer());
        }

        public static LauncherTaskManager getInstance() {
            return INSTANCE;
        }
    }

    public static LauncherTaskManager getInstance() {
        return InstanceHolder.getInstance();
    }
}
