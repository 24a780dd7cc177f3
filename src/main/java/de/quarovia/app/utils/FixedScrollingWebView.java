package de.quarovia.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll offset, so a surrounding swipe refresh can be enabled only while
 * the page is scrolled to the top (see HtmlFragment).
 */
public class FixedScrollingWebView extends WebView {

    /**
     * Receives the new horizontal and vertical scroll offsets after every scroll.
     */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public FixedScrollingWebView(Context context) {
        super(context);
    }

    public FixedScrollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedScrollingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null)
            onScrollChangedCallback.onScroll(l, t);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }
}
