// Stand-in for AndroidX ViewPager2 (androidx.viewpager2:viewpager2): only the members this app calls.
// Like the library it holds a RecyclerView as child 0 that binds the current page (and offscreenPageLimit
// pages on each side) through the adapter, shows the current one, runs the PageTransformer on the
// bound pages, tells OnPageChangeCallbacks about page changes and turns pages on a horizontal swipe.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewPager2 extends ViewGroup {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final PagesView mRecyclerView;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean mUserInputEnabled = true;
    private PageTransformer mPageTransformer;
    /** The first page is reported selected on the first layout that shows it, as in the library. */
    private boolean mFirstSelectPending = true;
    private float mDownX;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { keepCurrentInRange(); }
        @Override public void onItemRangeRemoved(int start, int count) { keepCurrentInRange(); }
    };

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new PagesView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(@Nullable @SuppressWarnings("rawtypes") RecyclerView.Adapter adapter) {
        RecyclerView.Adapter<?> old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mDataObserver);
        mCurrentItem = 0;
        mFirstSelectPending = true;
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(0);
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() { return mRecyclerView.getAdapter(); }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /**
     * smoothScroll is ignored here, unlike the library, which animates the change. This stub
     * always jumps with scrollToPosition and sends one onPageSelected and then one onPageScrolled
     * with zero offset. It sends no scroll-state callbacks.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == mCurrentItem) return;
        mCurrentItem = item;
        mFirstSelectPending = false;
        mRecyclerView.scrollToPosition(item);
        dispatchSelected(item);
    }

    public int getCurrentItem() { return mCurrentItem; }

    public void setUserInputEnabled(boolean enabled) { mUserInputEnabled = enabled; }

    public boolean isUserInputEnabled() { return mUserInputEnabled; }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        mOffscreenPageLimit = limit;
        mRecyclerView.scrollToPosition(mCurrentItem);
    }

    public int getOffscreenPageLimit() { return mOffscreenPageLimit; }

    public void setPageTransformer(@Nullable PageTransformer transformer) {
        mPageTransformer = transformer;
        mRecyclerView.requestLayout();
    }

    public void registerOnPageChangeCallback(@NonNull OnPageChangeCallback callback) { mCallbacks.add(callback); }

    public void unregisterOnPageChangeCallback(@NonNull OnPageChangeCallback callback) { mCallbacks.remove(callback); }

    private void dispatchSelected(int position) {
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(position);
            callback.onPageScrolled(position, 0f, 0);
        }
    }

    private void keepCurrentInRange() {
        RecyclerView.Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0 && mCurrentItem > count - 1) setCurrentItem(count - 1, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int width = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (mFirstSelectPending && adapter != null && adapter.getItemCount() > 0) {
            mFirstSelectPending = false;
            post(() -> dispatchSelected(mCurrentItem));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        return mUserInputEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > getWidth() / 10f;
    }

    /**
     * Unlike the library, the pages do not follow the finger during a drag. Only on release does a
     * horizontal move wider than a quarter of the width turn one page. For example, on a 400 px
     * pager a 120 px leftward drag moves to the next page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(mCurrentItem + (dx < 0 ? 1 : -1), true);
        }
        return true;
    }

    /** The inner list: binds only the pages around the current one and lays the current one in view. */
    private final class PagesView extends RecyclerView {
        PagesView(Context context) {
            super(context);
        }

        @Override
        protected int[] boundRange(int itemCount) {
            int around = Math.max(mOffscreenPageLimit, 0);
            return new int[]{mCurrentItem - around, mCurrentItem + around};
        }

        /**
         * The transformer runs only here, on each layout of the inner list. The library instead
         * runs it on every scroll step, with positions that change while a page moves.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (mPageTransformer == null || getWidth() == 0) return;
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                mPageTransformer.transformPage(page, (page.getLeft() - getPaddingLeft()) / (float) getWidth());
            }
        }
    }

    public interface PageTransformer {
        void transformPage(@NonNull View page, float position);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }
}
