// Stand-in for AndroidX FragmentStateAdapter (androidx.viewpager2:viewpager2): only the members this app calls.
// Each bound page gets the fragment createFragment(position) makes; it is added to the FragmentManager (tag
// "f" + itemId, without a container) and its view is put in the page's container. The current page of the
// ViewPager2 may resume, the others stay started. A page that leaves the pager has its fragment removed.
// FragmentManager work is done on the main thread's next turn, outside any running transaction.
package androidx.viewpager2.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's adapter, this stub keeps no saved state: it has no saveState or
 * restoreState, and a fragment it removes loses its state instead of handing it to the fragment
 * later made for the same item.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager mFragmentManager;
    private final Lifecycle mLifecycle;
    private final Map<Long, Fragment> mFragments = new LinkedHashMap<>();
    private final Map<FragmentViewHolder, Long> mBoundItems = new LinkedHashMap<>();
    private final List<Fragment> mToRemove = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mUpdateScheduled;
    private ViewPager2 mPager;

    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            scheduleUpdate();
        }
    };

    public FragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(@NonNull Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public FragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
    }

    @NonNull
    public abstract Fragment createFragment(int position);

    @NonNull
    @Override
    public final FragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        Long previous = mBoundItems.put(holder, itemId);
        if (previous != null && previous != itemId) removeFragment(previous, holder);
        if (!mFragments.containsKey(itemId)) mFragments.put(itemId, createFragment(position));
        scheduleUpdate();
    }

    @Override
    public final void onViewRecycled(@NonNull FragmentViewHolder holder) {
        Long itemId = mBoundItems.remove(holder);
        if (itemId != null) removeFragment(itemId, holder);
        scheduleUpdate();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getParent() instanceof ViewPager2) {
            mPager = (ViewPager2) recyclerView.getParent();
            mPager.registerOnPageChangeCallback(mPageCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mPager != null) mPager.unregisterOnPageChangeCallback(mPageCallback);
        mPager = null;
    }

    /**
     * The library saves the removed fragment's instance state and gives it to the next fragment
     * made for that item id. This stub drops the fragment with its state, so a page bound again
     * starts fresh from createFragment.
     */
    private void removeFragment(long itemId, FragmentViewHolder holder) {
        Fragment fragment = mFragments.remove(itemId);
        holder.getContainer().removeAllViews();
        if (fragment != null) mToRemove.add(fragment);
    }

    private void scheduleUpdate() {
        if (mUpdateScheduled) return;
        mUpdateScheduled = true;
        mHandler.post(this::update);
    }

    /** Adds and removes the page fragments, sets how far each may go, and shows their views. */
    private void update() {
        mUpdateScheduled = false;
        if (mFragmentManager.isDestroyed() || mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        boolean changed = false;
        for (Fragment fragment : mToRemove) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
                changed = true;
            }
        }
        mToRemove.clear();
        for (Map.Entry<Long, Fragment> entry : mFragments.entrySet()) {
            Fragment fragment = entry.getValue();
            if (!fragment.isAdded() && mFragmentManager.getFragments().indexOf(fragment) < 0) {
                transaction.add(fragment, "f" + entry.getKey());
                fragment.getLifecycle().addObserver(viewPlacer(entry.getKey()));
                changed = true;
            }
        }
        long current = currentItemId();
        for (Map.Entry<Long, Fragment> entry : mFragments.entrySet()) {
            transaction.setMaxLifecycle(entry.getValue(), entry.getKey() == current ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
            changed = true;
        }
        if (changed) transaction.commitNowAllowingStateLoss();
        for (Map.Entry<FragmentViewHolder, Long> entry : mBoundItems.entrySet()) {
            placeView(entry.getKey(), mFragments.get(entry.getValue()));
        }
    }

    private long currentItemId() {
        if (mPager == null || getItemCount() == 0) return RecyclerView.NO_ID;
        return getItemId(Math.min(mPager.getCurrentItem(), getItemCount() - 1));
    }

    /** Puts the fragment's view in its page again whenever the fragment (re)starts with a new view. */
    private LifecycleEventObserver viewPlacer(long itemId) {
        return (source, event) -> {
            if (event != Lifecycle.Event.ON_START) return;
            for (Map.Entry<FragmentViewHolder, Long> entry : mBoundItems.entrySet()) {
                if (entry.getValue() == itemId) placeView(entry.getKey(), mFragments.get(itemId));
            }
        };
    }

    private static void placeView(FragmentViewHolder holder, Fragment fragment) {
        View view = fragment == null ? null : fragment.getView();
        FrameLayout container = holder.getContainer();
        if (view == null || view.getParent() == container) return;
        container.removeAllViews();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }
}
