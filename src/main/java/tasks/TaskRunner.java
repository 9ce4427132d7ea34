package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs work off the main thread and hands its outcome back as a TaskResult.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /** Runs the callable on the executor; its value or its exception completes the result. */
    public static <T> TaskResult<T> call(Callable<T> callable, Executor executor) {
        TaskResult<T> task = new TaskResult<>();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }
}
