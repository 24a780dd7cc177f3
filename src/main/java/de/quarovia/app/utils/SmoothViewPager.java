package de.quarovia.app.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose programmatic smooth page changes (setCurrentItem(item, true), as the start
 * screen slideshow uses) glide over a fixed, slower duration. Swipes by the user keep the
 * ViewPager's own timing.
 */
public class SmoothViewPager extends ViewPager {
    private static final int SLIDE_DURATION_MS = 800;

    private boolean slowScroll = false;

    public SmoothViewPager(Context context) {
        super(context);
        installScroller(context);
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller(context);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // ViewPager starts its scroller synchronously inside setCurrentItem, so the flag covers
        // exactly this page change.
        slowScroll = smoothScroll;
        try {
            super.setCurrentItem(item, smoothScroll);
        } finally {
            slowScroll = false;
        }
    }

    /**
     * ViewPager keeps its Scroller in a private field; replacing it is the only way to change the
     * duration. If the field cannot be found the default scroller stays and only the timing
     * differs.
     */
    private void installScroller(Context context) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new SlideScroller(context));
        } catch (Exception ignored) {
        }
    }

    private class SlideScroller extends Scroller {
        SlideScroller(Context context) {
            // The same quintic ease-out ViewPager uses for its own scroller.
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, slowScroll ? SLIDE_DURATION_MS : duration);
        }
    }
}
