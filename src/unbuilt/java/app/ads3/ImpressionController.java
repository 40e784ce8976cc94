/*
 * Contract for driving one ad impression's view: attach it to a parent, show or hide it, pause or
 * resume playback, set clickable, hidden and muted flags, receive state changes and errors, and
 * close, dismiss or release it. Query methods report whether it is ready, visible, playing or
 * finished.
 */
package app.ads3;

import android.view.ViewGroup;

import com.chartboost.sdk.view.CBImpressionActivity;
import errors.AdErrorCode;

public interface ImpressionController {

    void attachView(ViewGroup parent);

    void close();

    void dismiss();

    void release();

    ViewGroup getView();

    void hide();

    boolean isFinished();

    boolean isPlaying();

    boolean isReady();

    boolean isVisible();

    void onAdEvent(AdErrorCode error);

    void onStateChanged(AdState state, CBImpressionActivity impressionActivity);

    void pause();

    void resume();

    void setClickable(boolean clickable);

    void setHidden(boolean hidden);

    void setMuted(boolean muted);

    void show();
}
