// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): only the members this app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {}

    /** A task that has already completed with {@code result}. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;

        CompletedTask(TResult result) {
            this.result = result;
        }

        @Override public boolean isSuccessful() { return true; }

        @Override public TResult getResult() { return result; }

        /** Like the real SDK, the listener is posted to the main thread even for a finished task. */
        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
