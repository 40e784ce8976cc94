// Stand-in for a RippleBackground ripple view (the skyfishjy android-ripple-background kind). The layout class the
// app shipped is not in the tree; its binding calls no-argument startAnimation() / stopAnimation(), so this
// one has exactly those. A RelativeLayout with circles behind its children that grow and fade while it runs.
package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RippleBackground extends RelativeLayout {
    private static final int RIPPLES = 4;
    private static final long DURATION = 3000;
    private final List<View> mRipples = new ArrayList<>();
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    private boolean mRunning;

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF0099CC);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLES; i++) {
            View ripple = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    float radius = Math.min(getWidth(), getHeight()) / 2f;
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
                }
            };
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size);
            lp.addRule(CENTER_IN_PARENT, TRUE);
            ripple.setVisibility(INVISIBLE);
            addView(ripple, i, lp);
            mRipples.add(ripple);
            long delay = DURATION / RIPPLES * i;
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleX", 1f, 6f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleY", 1f, 6f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f), delay));
        }
        mAnimatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    public void startAnimation() {
        if (mRunning) return;
        for (View ripple : mRipples) ripple.setVisibility(VISIBLE);
        mAnimatorSet.start();
        mRunning = true;
    }

    public void stopAnimation() {
        if (!mRunning) return;
        mAnimatorSet.end();
        for (View ripple : mRipples) ripple.setVisibility(INVISIBLE);
        mRunning = false;
    }
}
