/*
 * Turns touches into a lightning effect drawn on a transparent surface, with sound and vibration.
 * Touch-down and move events call drawLightning, which locks the surface canvas, clears it, has
 * the LightningPainter draw bolts and sparks toward the finger, then posts the frame. Lifting the
 * finger clears the surface and pauses the sound. All drawing happens inside the touch handler, so
 * the surface callbacks have nothing to do. The canvas field is shared by drawLightning and the
 * release branch, and it holds a usable canvas only between a lock and its post.
 */
package com.jalviren.screen.funny.pranks.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalviren.screen.funny.pranks.R;

import java.util.Random;

import util.LightningPainter;

import analytics.EventLogger;

public class ElectricScreenView extends SurfaceView implements SurfaceHolder.Callback {
    public final Context context;
    public final SurfaceHolder holder;
    public Canvas canvas;
    public final MediaPlayer player;
    public final LightningPainter lightning;


    @SuppressLint("UseSparseArrays")
    public ElectricScreenView(Context context, AttributeSet attributeSet) {
        super(context);
        this.context = context;
        holder = getHolder();
        // The transparent pixel format lets whatever lies beneath the surface show through
        // wherever no bolt is drawn.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
        setKeepScreenOn(true);
        setFocusable(true);
        // Being long-clickable makes the inherited touch handling report events as consumed, so
        // the view keeps receiving move and up events after the first down.
        setLongClickable(true);
        new MediaPlayer().release();
        // The player is created once and only paused on release, so each new touch resumes the
        // sound from where it stopped.
        player = MediaPlayer.create(this.getContext(), R.raw.lightning_sound);
        lightning = new LightningPainter(9);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

    }

    // Draws bolts from all four screen corners to the touch point, plus sparks at the point itself.
    public final void drawLightning(float x, float y) {
        canvas = this.holder.lockCanvas();
        // lockCanvas returns null while the surface does not exist, so the frame is skipped.
        if (canvas == null) {
            return;
        }
        // Corner positions come from the full display size, not this view's size.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        // Clearing removes the previous frame's bolts, so only bolts to the current finger
        // position remain visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Each corner gets two bolts, each with its own random value from 0 to 39, so the two
        // bolts of a pair differ.
        lightning.drawBolt(0f, 0f, x, y, new Random().nextInt(40), canvas);
        lightning.drawBolt(0f, 0f, x, y, new Random().nextInt(40), canvas);

        lightning.drawBolt((float)width, 0f, x, y, new Random().nextInt(40), canvas);
        lightning.drawBolt((float)width, 0f, x, y, new Random().nextInt(40), canvas);

        // Bottom corners start 40 pixels above the display edge; on a 1920-pixel-tall display the
        // start is y = 1880.
        lightning.drawBolt(0f, (float)(height - 40), x, y, new Random().nextInt(40), canvas);
        lightning.drawBolt(0f, (float)(height - 40), x, y, new Random().nextInt(40), canvas);

        lightning.drawBolt((float)width, (float)(height - 40), x, y, new Random().nextInt(40), canvas);
        lightning.drawBolt((float)width, (float)(height - 40), x, y, new Random().nextInt(40), canvas);

        lightning.drawSpark(x, y, x, y, new Random().nextInt(40), canvas);
        lightning.drawSpark(x, y, x, y, new Random().nextInt(40), canvas);

        this.holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                drawLightning(event.getX(), event.getY());

                if (!player.isPlaying()){
                    player.start();
                }

                ((Vibrator) this.getContext()
                        .getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
                break;
            case MotionEvent.ACTION_DOWN:
                drawLightning(event.getX(), event.getY());

                ((Vibrator)this.getContext()
                        .getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);

                if (!player.isPlaying()){
                    player.start();
                }

                EventLogger.logEvent(this.getContext(), "touch_to_play_electric", null, false);
                break;
            case MotionEvent.ACTION_UP:
                // On release an empty frame is posted so no bolts stay on screen.
                canvas = this.holder.lockCanvas();

                if (canvas != null){
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    this.holder.unlockCanvasAndPost(canvas);
                }

                player.pause();

                EventLogger.logEvent(this.getContext(), "cancel_electric", null, false);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * All three paints get the same color, which shows from the next drawn frame.
     */
    public void setColorPaint(int color) {
        lightning.boltPaint.setColor(color);
        lightning.glowPaint.setColor(color);
        lightning.sparkPaint.setColor(color);
    }
}
