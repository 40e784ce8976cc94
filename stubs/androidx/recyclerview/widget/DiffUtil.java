// Stand-in for AndroidX DiffUtil (androidx.recyclerview:recyclerview): only the members this app calls.
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiffUtil {
    private DiffUtil() {
    }

    /** Tells ListAdapter whether two items are the same entry and whether it looks the same. */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

        public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

        @Nullable
        public Object getChangePayload(@NonNull T oldItem, @NonNull T newItem) {
            return null;
        }
    }
}
