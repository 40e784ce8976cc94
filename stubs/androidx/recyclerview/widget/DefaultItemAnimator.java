// Stand-in for AndroidX DefaultItemAnimator (androidx.recyclerview:recyclerview): only the members this app calls.
// Item changes show at once; no animation is played.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    public DefaultItemAnimator() {
    }
}
