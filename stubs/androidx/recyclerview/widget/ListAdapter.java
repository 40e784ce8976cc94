// Stand-in for AndroidX ListAdapter (androidx.recyclerview:recyclerview): only the members this app calls.
// submitList replaces the items at once (on the calling thread) and tells the RecyclerView what changed,
// using the ItemCallback: same entries in the same places -> only the changed ones are rebound.
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    @Nullable
    private List<T> mSubmitted;
    private List<T> mCurrentList = Collections.emptyList();

    protected ListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(@Nullable List<T> list) {
        submitList(list, null);
    }

    public void submitList(@Nullable List<T> list, @Nullable Runnable commitCallback) {
        // the same list object again is taken as no change, as in the library
        if (list == mSubmitted) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        List<T> previous = mCurrentList;
        mSubmitted = list;
        mCurrentList = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(list);
        if (previous.isEmpty()) {
            if (!mCurrentList.isEmpty()) notifyItemRangeInserted(0, mCurrentList.size());
        } else if (mCurrentList.isEmpty()) {
            notifyItemRangeRemoved(0, previous.size());
        } else if (sameEntries(previous, mCurrentList)) {
            for (int i = 0; i < previous.size(); i++) {
                T oldItem = previous.get(i);
                T newItem = mCurrentList.get(i);
                if (!mDiffCallback.areContentsTheSame(oldItem, newItem)) {
                    notifyItemChanged(i, mDiffCallback.getChangePayload(oldItem, newItem));
                }
            }
        } else {
            // Any other change rebinds every item here, while the library sends exact inserts,
            // removes and moves instead.
            notifyDataSetChanged();
        }
        if (commitCallback != null) commitCallback.run();
    }

    private boolean sameEntries(List<T> previous, List<T> next) {
        if (previous.size() != next.size()) return false;
        for (int i = 0; i < previous.size(); i++) {
            if (!mDiffCallback.areItemsTheSame(previous.get(i), next.get(i))) return false;
        }
        return true;
    }

    @NonNull
    public List<T> getCurrentList() {
        return mCurrentList;
    }

    protected T getItem(int position) {
        return mCurrentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mCurrentList.size();
    }
}
