// Stand-in for AndroidX Observer (androidx.lifecycle:lifecycle-livedata-core): only the members this app calls.
package androidx.lifecycle;

/** Receives the values a {@link LiveData} dispatches. */
public interface Observer<T> {
    void onChanged(T value);
}
