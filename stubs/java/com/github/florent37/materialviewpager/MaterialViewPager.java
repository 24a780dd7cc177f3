// Stand-in for com.github.florent37.materialviewpager's MaterialViewPager (not served by Maven Central): a header with toolbar and page titles above a ViewPager.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/**
 * Pager with a coloured header. The header holds a toolbar (with a back arrow as navigation icon)
 * at the top and the page titles at the bottom; the listener's HeaderDesign for the current page
 * sets the header colour and its image (loaded with Glide).
 */
public class MaterialViewPager extends FrameLayout {

    /** Fixed id, so page fragments restored after recreation find their pager again. */
    private static final int PAGER_ID = 0x00FAB002;

    private final FrameLayout header;
    private final ImageView headerImage;
    private final Toolbar toolbar;
    private final MaterialViewPagerTitleStrip titleStrip;
    private final ViewPager viewPager;
    private Listener listener;

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    public MaterialViewPager(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout: none of the library's viewpager_ layout attributes are
     * read here, so the header is always 200dp high and starts grey until a listener's design is
     * applied.
     */
    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This header keeps its height while a page scrolls, unlike the library's header, which
        // collapses as page content scrolls up.
        header = new FrameLayout(context);
        header.setBackgroundColor(Color.GRAY);
        column.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * dp)));

        headerImage = new ImageView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerImage.setAlpha(0.6f);
        header.addView(headerImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        toolbar = new Toolbar(context);
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        arrow.setProgress(1f);
        arrow.setColor(Color.WHITE);
        toolbar.setNavigationIcon(arrow);
        toolbar.setTitleTextColor(Color.WHITE);
        header.addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * dp), Gravity.TOP));

        titleStrip = new MaterialViewPagerTitleStrip(context);
        header.addView(titleStrip, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * dp), Gravity.BOTTOM));

        viewPager = new ViewPager(context);
        viewPager.setId(PAGER_ID);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyHeader(position);
            }
        });
        column.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MaterialViewPagerTitleStrip getPagerTitleStrip() {
        return titleStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        applyHeader(viewPager.getCurrentItem());
    }

    private void applyHeader(int page) {
        if (listener == null || viewPager.getAdapter() == null
                || page < 0 || page >= viewPager.getAdapter().getCount()) {
            return;
        }
        HeaderDesign design = listener.getHeaderDesign(page);
        if (design == null) {
            return;
        }
        // The colour and image change at once, where the library fades from one page's header to
        // the next.
        header.setBackgroundColor(design.getColor());
        if (TextUtils.isEmpty(design.getImageUrl())) {
            Glide.with(getContext()).clear(headerImage);
            headerImage.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(design.getImageUrl()).into(headerImage);
        }
    }
}
