// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie): only the members this app calls.
// setAnimation reads the raw Lottie JSON (frame rate, in and out frames) and playAnimation runs its progress
// 0..1 over that duration with the repeat count; the vector frames themselves are not drawn.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Parses a raw Lottie JSON for its frame rate and in and out frames, then runs a linear 0..1
 * animator over that span, pausing it while detached; unlike Lottie, which renders the vector
 * frames, this stub draws nothing.
 */
public class LottieAnimationView extends AppCompatImageView {
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float mProgress;
    private boolean mWasAnimatingWhenDetached;
    private boolean mAutoPlay;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // app:lottie_rawRes / app:lottie_loop / app:lottie_autoPlay from a layout file, read by name
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("lottie_rawRes".equals(name)) setAnimation(attrs.getAttributeResourceValue(i, 0));
                else if ("lottie_loop".equals(name) && attrs.getAttributeBooleanValue(i, false)) setRepeatCount(ValueAnimator.INFINITE);
                else if ("lottie_autoPlay".equals(name)) mAutoPlay = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    public void setAnimation(@RawRes int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            // The resource is read and parsed on the calling thread, where Lottie loads raw
            // resources in a background task.
            JSONObject composition = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            double frameRate = composition.getDouble("fr");
            double frames = composition.getDouble("op") - composition.optDouble("ip", 0);
            mAnimator.setDuration((long) (frames / frameRate * 1000));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse composition", e);
        }
    }

    public void playAnimation() {
        mAnimator.start();
    }

    public void setRepeatCount(int count) {
        mAnimator.setRepeatCount(count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            mAutoPlay = false;
            playAnimation();
        } else if (mWasAnimatingWhenDetached) {
            mWasAnimatingWhenDetached = false;
            mAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator.isRunning()) {
            mWasAnimatingWhenDetached = true;
            mAnimator.pause();
        }
        super.onDetachedFromWindow();
    }
}
