// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): only the members this app calls.
package com.google.android.gms.tasks;

/** The result of an asynchronous operation; completion listeners run on the main thread. */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
