// Stand-in for the tab strip of com.github.florent37.materialviewpager (not served by Maven Central): one tappable title per page, the current one highlighted.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the page titles of a ViewPager (PagerAdapter.getPageTitle); a tap selects the page. */
public class MaterialViewPagerTitleStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            highlight(position);
        }
    };

    public MaterialViewPagerTitleStrip(Context context) {
        this(context, null);
    }

    public MaterialViewPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(observer);
            }
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title.toString().toUpperCase());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page, true);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        highlight(viewPager.getCurrentItem());
    }

    /**
     * The current tab is marked only by bold type and full opacity; unlike the library's tab
     * strip, no indicator line is drawn under it.
     */
    private void highlight(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setAlpha(selected ? 1f : 0.7f);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }
}
