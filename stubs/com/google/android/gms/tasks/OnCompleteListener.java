// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): only the members this app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
