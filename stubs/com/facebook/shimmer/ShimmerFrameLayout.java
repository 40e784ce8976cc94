// Stand-in for Facebook Shimmer's ShimmerFrameLayout (com.facebook.shimmer:shimmer): only the members this app calls.
// A FrameLayout that, while the shimmer runs, sweeps a light band across its children; it starts on
// attach and stops on detach, as the library does by default.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private final Paint mPaint = new Paint();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shimmer attributes in attrs such as auto-start, duration and colours are ignored here,
     * unlike the library, which reads them, so this stub always runs an endless 1000 ms sweep.
     */
    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> invalidate());
    }

    public void startShimmer() {
        if (!mAnimator.isStarted()) mAnimator.start();
    }

    public void stopShimmer() {
        mAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShimmer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (!mAnimator.isStarted() || width == 0) return;
        float band = width / 3f;
        float left = -band + (width + band) * (float) mAnimator.getAnimatedValue();
        mPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x4DFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), mPaint);
    }
}
