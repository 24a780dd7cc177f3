// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served by Maven Central): a View that draws and animates an Indicator while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Loading indicator view. show()/hide() switch between VISIBLE and GONE at once; the smooth
 * variants do the same and fade the view in or out. The indicator runs only while the view is
 * attached and visible. Without setIndicator it draws three pulsing dots.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 48;
    private static final long FADE_MS = 300L;

    private Indicator indicator;
    /**
     * Grey is the default colour in this stub, while the library's default indicator colour is
     * white.
     */
    private int indicatorColor = Color.GRAY;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to View, so XML settings such as indicatorName and indicatorColor have no
     * effect here, unlike the library, which reads them.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndicator(new PulseIndicator());
    }

    public void setIndicator(Indicator d) {
        if (d == null || d == indicator) {
            return;
        }
        if (indicator != null) {
            indicator.stop();
            indicator.setCallback(null);
        }
        indicator = d;
        indicator.setColor(indicatorColor);
        indicator.setCallback(this);
        updateBounds();
        updateRunning();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        indicator.setColor(color);
        invalidate();
    }

    /**
     * The view shows at once in this stub, whereas the library's show() waits a short delay before
     * showing and its hide() keeps the view up for a minimum time.
     */
    public void show() {
        clearAnimation();
        setVisibility(VISIBLE);
    }

    public void hide() {
        clearAnimation();
        setVisibility(GONE);
    }

    public void smoothToShow() {
        boolean wasShown = getVisibility() == VISIBLE;
        show();
        if (!wasShown) {
            startAnimation(fade(0f, 1f));
        }
    }

    public void smoothToHide() {
        boolean wasShown = getVisibility() == VISIBLE;
        clearAnimation();
        setVisibility(GONE);
        if (wasShown) {
            // A parent keeps drawing a child that has an animation, so the fade stays visible.
            startAnimation(fade(1f, 0f));
        }
    }

    private static Animation fade(float from, float to) {
        AlphaAnimation a = new AlphaAnimation(from, to);
        a.setDuration(FADE_MS);
        return a;
    }

    private void updateRunning() {
        if (indicator == null) {
            return;
        }
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    private void updateBounds() {
        if (indicator == null) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.max(0, Math.min(w, h));
        int left = getPaddingLeft() + (Math.max(0, w) - size) / 2;
        int top = getPaddingTop() + (Math.max(0, h) - size) / 2;
        indicator.setBounds(left, top, left + size, top + size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    /** Default indicator: three dots that grow and shrink one after another. */
    private static final class PulseIndicator extends Indicator {
        @Override
        public void draw(Canvas canvas, Paint paint) {
            float radius = getWidth() / 10f;
            float cy = getBounds().exactCenterY();
            float left = getBounds().left;
            for (int i = 0; i < 3; i++) {
                float phase = (getAnimatedFraction() + i / 3f) % 1f;
                float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
                canvas.drawCircle(left + getWidth() * (i + 1) / 4f, cy, radius * scale, paint);
            }
        }
    }
}
