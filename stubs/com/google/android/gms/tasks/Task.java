// Stand-in for Play services tasks' Task: the outcome of work that runs elsewhere. Its listeners hear it on
// the main thread, also when they are added after the task is done.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception failure;

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        successListeners.add(listener);
        if (done) deliver();
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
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
            for (OnSuccessListener<? super T> listener : successListeners) mainThread.post(() -> listener.onSuccess(result));
        } else {
            for (OnFailureListener listener : failureListeners) mainThread.post(() -> listener.onFailure(failure));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
