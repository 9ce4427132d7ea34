package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a task that runs elsewhere. Its listeners hear it on the main thread, also when they
 * are added after the task is done.
 */
public final class TaskResult<T> {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<h7.h_2> successListeners = new ArrayList<>();
    private final List<h7.g> failureListeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception failure;

    public synchronized TaskResult<T> addOnSuccessListener(h7.h_2 listener) {
        successListeners.add(listener);
        if (done) deliver();
        return this;
    }

    public synchronized TaskResult<T> addOnFailureListener(h7.g listener) {
        failureListeners.add(listener);
        if (done) deliver();
        return this;
    }

    synchronized void complete(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
        done = true;
        deliver();
    }

    private void deliver() {
        T result = this.result;
        Exception failure = this.failure;
        if (failure == null) {
            for (h7.h_2 listener : successListeners) mainThread.post(() -> listener.onSuccess(result));
        } else {
            for (h7.g listener : failureListeners) mainThread.post(() -> listener.b(failure));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
