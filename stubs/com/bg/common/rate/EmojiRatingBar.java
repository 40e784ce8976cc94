// Stand-in for the EmojiRatingBar view of the com.bg.common rate module: only the members this app calls.
// Five faces in a row; tapping the n-th sets rating to n, lights the faces up to it and calls the listener.
package com.bg.common.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiRatingBar extends LinearLayout {
    private static final String[] FACES = {"\uD83D\uDE21", "\uD83D\uDE41", "\uD83D\uDE10", "\uD83D\uDE42", "\uD83D\uDE0D"};
    private float mRating;
    private OnRateListener mListener;

    public interface OnRateListener {
        void onRate(int rating);
    }

    public EmojiRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < FACES.length; i++) {
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            face.setPadding(12, 12, 12, 12);
            int stars = i + 1;
            face.setOnClickListener(v -> {
                setRating(stars);
                if (mListener != null) mListener.onRate(stars);
            });
            addView(face);
        }
        setRating(0);
    }

    public void setOnRateListener(OnRateListener listener) {
        mListener = listener;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i < rating ? 1f : 0.35f);
            getChildAt(i).setSelected(i < rating);
        }
    }
}
