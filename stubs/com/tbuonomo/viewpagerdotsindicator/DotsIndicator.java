// Stand-in for DotsIndicator (com.tbuonomo:dotsindicator): only the members this app calls.
// One dot per page of the attached ViewPager2; the current page's dot is wider and darker.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {
    private static final int DOT_COLOR = 0xFFBDBDBD;
    private static final int SELECTED_DOT_COLOR = 0xFF424242;
    private ViewPager2 mPager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachTo(@NonNull ViewPager2 viewPager2) {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler view before initializing the dots indicator");
        }
        mPager = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshDots();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshDots();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshDots();
            }
        });
        refreshDots();
    }

    /** @deprecated as in the library; use attachTo. */
    @Deprecated
    public void setViewPager2(@NonNull ViewPager2 viewPager2) {
        attachTo(viewPager2);
    }

    private void refreshDots() {
        RecyclerView.Adapter<?> adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(size / 2f);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            boolean selected = i == mPager.getCurrentItem();
            ((GradientDrawable) dot.getBackground()).setColor(selected ? SELECTED_DOT_COLOR : DOT_COLOR);
            dot.getLayoutParams().width = selected ? (int) (size * 2.5f) : size;
            dot.setSelected(selected);
        }
        requestLayout();
    }
}
