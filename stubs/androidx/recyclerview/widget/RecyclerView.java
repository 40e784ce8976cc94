// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): only the members this app calls.
// It really creates a ViewHolder per item through the Adapter, binds it, and lays the item views out in a
// list or grid as its LayoutManager says. All items are bound at once (no recycling while scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub overrides no touch handling, so a drag or fling does not move the items and only
 * scrollToPosition changes what is shown. The library's RecyclerView scrolls on touch and fling.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    /** Adapter position -> holder whose view is a child now. */
    private final SparseArray<ViewHolder> mBound = new SparseArray<>();
    /** View type -> holders whose views were taken off, ready to be bound again. */
    private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
    private int mAnchorPosition = 0;
    private boolean mRefreshing;
    private boolean mRefreshAgain;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() { refresh(true); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) {
            for (int pos = start; pos < start + count; pos++) {
                ViewHolder holder = mBound.get(pos);
                if (holder == null) continue;
                if (holder.mItemViewType != mAdapter.getItemViewType(pos)) { refresh(true); return; }
                List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
                mAdapter.bindViewHolder(holder, pos, payloads);
            }
            requestLayout();
        }
        // In this stub, an insert or a removal rebinds every bound item. The library binds only
        // the new positions and shifts the holders already bound.
        @Override public void onItemRangeInserted(int start, int count) { refresh(true); }
        @Override public void onItemRangeRemoved(int start, int count) { refresh(true); }
    };

    public RecyclerView(@NonNull Context context) { this(context, null); }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // app:layoutManager / app:spanCount / android:orientation, read by name as in a layout file
        if (attrs != null) {
            String manager = null;
            int spanCount = 1;
            int orientation = VERTICAL;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layoutManager".equals(name)) manager = attrs.getAttributeValue(i);
                else if ("spanCount".equals(name)) spanCount = attrs.getAttributeIntValue(i, 1);
                else if ("orientation".equals(name)) orientation = attrs.getAttributeIntValue(i, VERTICAL);
            }
            // This stub picks the manager by whether its name contains "Grid" or "Linear". A
            // StaggeredGridLayoutManager name therefore gives a GridLayoutManager, and any other
            // name gives no manager. The library instantiates the named class by reflection. This
            // stub also does not read the reverseLayout and stackFromEnd attributes, which the
            // library applies.
            if (manager != null && manager.contains("Grid")) {
                setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
            } else if (manager != null && manager.contains("Linear")) {
                setLayoutManager(new LinearLayoutManager(context, orientation, false));
            }
        }
    }

    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            for (int i = mBound.size() - 1; i >= 0; i--) recycle(mBound.valueAt(i));
            mBound.clear();
            mPool.clear();
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        refresh(true);
    }

    @Nullable
    public Adapter getAdapter() { return mAdapter; }

    /**
     * This stub does not check whether the manager is already in use. The library throws
     * IllegalArgumentException for a LayoutManager already attached to another RecyclerView.
     */
    public void setLayoutManager(@Nullable LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    @Nullable
    public LayoutManager getLayoutManager() { return mLayout; }

    public void setItemAnimator(@Nullable ItemAnimator animator) { mItemAnimator = animator; }

    @Nullable
    public ItemAnimator getItemAnimator() { return mItemAnimator; }

    /** Puts the item at position at the start of the visible area, as far as the content allows. */
    public void scrollToPosition(int position) {
        mAnchorPosition = Math.max(position, 0);
        refresh(false);
    }

    @Nullable
    public ViewHolder findViewHolderForAdapterPosition(int position) { return mBound.get(position); }

    /**
     * Stand-in internals: the adapter positions that get a bound child, first and last inclusive.
     * All of them here; ViewPager2's inner list narrows it to the pages around the current one.
     */
    protected int[] boundRange(int itemCount) { return new int[]{0, itemCount - 1}; }

    /** Binds the items in boundRange into child views; rebind=false only adds or drops children. */
    void refresh(boolean rebind) {
        // In this stub, a change notified while binding is running makes the loop below run
        // another binding pass. The library's RecyclerView throws IllegalStateException for an
        // adapter change notified while it is computing a layout.
        if (mRefreshing) { mRefreshAgain = true; return; }
        mRefreshing = true;
        try {
            do {
                mRefreshAgain = false;
                bindAll(rebind);
            } while (mRefreshAgain);
        } finally {
            mRefreshing = false;
        }
        requestLayout();
        invalidate();
    }

    /** boundRange for the adapter's count now, clamped to its items: {first, last}, inclusive. */
    private int[] clampedRange() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        int[] range = boundRange(count);
        return new int[]{Math.max(range[0], 0), Math.min(range[1], count - 1)};
    }

    private void bindAll(boolean rebind) {
        int[] range = clampedRange();
        int first = range[0];
        int last = range[1];
        for (int i = mBound.size() - 1; i >= 0; i--) {
            int pos = mBound.keyAt(i);
            if (pos < first || pos > last) {
                ViewHolder holder = mBound.valueAt(i);
                mBound.removeAt(i);
                recycle(holder);
            }
        }
        for (int pos = first; pos <= last; pos++) {
            int type = mAdapter.getItemViewType(pos);
            ViewHolder holder = mBound.get(pos);
            if (holder != null && holder.mItemViewType != type) {
                mBound.remove(pos);
                recycle(holder);
                holder = null;
            }
            boolean fresh = holder == null;
            if (fresh) {
                ArrayList<ViewHolder> spare = mPool.get(type);
                holder = spare != null && !spare.isEmpty() ? spare.remove(spare.size() - 1) : mAdapter.createViewHolder(this, type);
                mBound.put(pos, holder);
            }
            if (fresh || rebind || holder.mPosition != pos) {
                mAdapter.bindViewHolder(holder, pos, Collections.emptyList());
            }
            if (holder.itemView.getParent() == null) {
                addView(holder.itemView, mBound.indexOfKey(pos));
            }
        }
    }

    private void recycle(ViewHolder holder) {
        removeView(holder.itemView);
        if (mAdapter != null) mAdapter.onViewRecycled(holder);
        holder.mPosition = NO_POSITION;
        ArrayList<ViewHolder> spare = mPool.get(holder.mItemViewType);
        if (spare == null) mPool.put(holder.mItemViewType, spare = new ArrayList<>());
        spare.add(holder);
    }

    // ---- measuring and layout: rows (or columns) of spanCount cells along the orientation ----

    private int orientation() { return mLayout == null ? VERTICAL : mLayout.orientation(); }

    private int spans() { return mLayout == null ? 1 : Math.max(1, mLayout.spanCount()); }

    private int mContentSize;

    /** Whether the bound children are exactly the items boundRange gives for the adapter's count now. */
    private boolean boundMatchesAdapter() {
        int[] range = clampedRange();
        int first = range[0];
        int last = range[1];
        if (last < first) return mBound.size() == 0;
        return mBound.size() == last - first + 1 && mBound.keyAt(0) == first && mBound.keyAt(mBound.size() - 1) == last;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // as in the library, a layout pass shows the adapter's items as they are now
        if (!mRefreshing && !boundMatchesAdapter()) bindAll(false);
        boolean vertical = orientation() == VERTICAL;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossSize = MeasureSpec.getSize(crossSpec) - crossPadding;
        int mainAvail = MeasureSpec.getSize(mainSpec) - mainPadding;
        int spans = spans();
        int cell = Math.max(crossSize, 0) / spans;
        int content = 0;
        int widest = 0;
        int rowSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int crossLp = vertical ? lp.width : lp.height;
            int mainLp = vertical ? lp.height : lp.width;
            int cellSpec = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED && spans == 1
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            int childCross = getChildMeasureSpec(cellSpec, crossMargins, crossLp);
            int childMain;
            if (mainLp == LayoutParams.MATCH_PARENT) {
                childMain = MeasureSpec.makeMeasureSpec(Math.max(mainAvail - mainMargins, 0), MeasureSpec.EXACTLY);
            } else if (mainLp == LayoutParams.WRAP_CONTENT) {
                childMain = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childMain = MeasureSpec.makeMeasureSpec(mainLp, MeasureSpec.EXACTLY);
            }
            if (vertical) child.measure(childCross, childMain); else child.measure(childMain, childCross);
            int used = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            widest = Math.max(widest, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins);
            rowSize = Math.max(rowSize, used);
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                content += rowSize;
                rowSize = 0;
            }
        }
        mContentSize = content;
        int crossResult = MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(crossSpec) : resolveSize(widest * spans + crossPadding, crossSpec);
        int mainResult = resolveSize(content + mainPadding, mainSpec);
        if (vertical) setMeasuredDimension(crossResult, mainResult); else setMeasuredDimension(mainResult, crossResult);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = orientation() == VERTICAL;
        boolean reverse = mLayout != null && mLayout.reverseLayout();
        int spans = spans();
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int crossSize = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(crossSize, 0) / spans;
        // offset of the anchor item's row, kept within the content
        int anchorIndex = mBound.indexOfKey(mAnchorPosition);
        if (anchorIndex < 0) anchorIndex = mAnchorPosition >= mBound.size() ? mBound.size() - 1 : 0;
        int offset = 0;
        int rowStart = 0;
        int rowSize = 0;
        int n = getChildCount();
        int[] starts = new int[n];
        for (int i = 0; i < n; i++) {
            if (i % spans == 0) { rowStart += rowSize; rowSize = 0; }
            if (i == anchorIndex - anchorIndex % spans) offset = rowStart;
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            starts[i] = rowStart;
            rowSize = Math.max(rowSize, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        offset = Math.max(0, Math.min(offset, mContentSize - viewport));
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int main = starts[i] - offset;
            int cross = (i % spans) * cell;
            int left;
            int top;
            if (vertical) {
                top = reverse ? getHeight() - getPaddingBottom() - main - h - lp.bottomMargin : getPaddingTop() + main + lp.topMargin;
                left = getPaddingLeft() + cross + lp.leftMargin;
            } else {
                left = reverse ? getWidth() - getPaddingRight() - main - w - lp.rightMargin : getPaddingLeft() + main + lp.leftMargin;
                top = getPaddingTop() + cross + lp.topMargin;
            }
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    // ---- nested API types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;

        public ViewHolder(@NonNull View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public long getItemId(int position) { return NO_ID; }

        /**
         * This stub ignores the flag, and getItemId still gives NO_ID unless overridden. The
         * library records the flag and throws IllegalStateException if it is changed while
         * observers are registered.
         */
        public void setHasStableIds(boolean hasStableIds) {}

        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            holder.mPosition = position;
            onBindViewHolder((VH) holder, position, payloads);
        }

        public void onViewRecycled(@NonNull VH holder) {}

        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {}

        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {}

        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            if (mObservers.contains(observer)) throw new IllegalStateException("Observer " + observer + " is already registered.");
            mObservers.add(observer);
        }

        /**
         * In this stub, an observer that was never registered is silently ignored. The library's
         * observable throws IllegalStateException for it.
         */
        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) { mObservers.remove(observer); }

        private List<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }

        public final void notifyItemChanged(int position, @Nullable Object payload) { notifyItemRangeChanged(position, 1, payload); }

        public final void notifyItemRangeChanged(int start, int count, @Nullable Object payload) {
            for (AdapterDataObserver o : observers()) o.onItemRangeChanged(start, count, payload);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : observers()) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : observers()) o.onItemRangeRemoved(start, count);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {}
        public void onItemRangeInserted(int positionStart, int itemCount) {}
        public void onItemRangeRemoved(int positionStart, int itemCount) {}
    }

    /** Lays items out; the list and grid managers say the orientation and the number of spans. */
    public abstract static class LayoutManager {
        public abstract LayoutParams generateDefaultLayoutParams();

        int orientation() { return VERTICAL; }

        int spanCount() { return 1; }

        boolean reverseLayout() { return false; }
    }

    /** Item change animations are not played here; the animator is only kept. */
    public abstract static class ItemAnimator {
    }
}
