/*
 * Sizes a match_parent scrolling child inside a CoordinatorLayout. Its height is the space below
 * an AppBarLayout plus as much of the app bar as can scroll away. CoordinatorLayout calls
 * onMeasureChild for the child. The behavior takes the first AppBarLayout among the child's
 * dependencies and, once that bar has been laid out, measures the child with an exact height.
 */
package de.quarovia.app.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Scrolling view behavior that measures match_parent children against the
 * height and scroll range of the first AppBarLayout dependency.
 */
public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {


    public FixedScrollingViewBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout file.
     */
    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        final int childLayoutHeight = child.getLayoutParams().height;
        if (childLayoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Now let's find a dependency.
            List<View> dependencies = parent.getDependencies(child);
            // Returning false lets CoordinatorLayout measure the child in its usual way.
            if (dependencies.isEmpty()) {
                // Can't do anything until we've got at least one dependency.
                return false;
            }

            final AppBarLayout appBarLayout = findFirstAppBarLayout(dependencies);
            // Until the app bar has been laid out, its measured height and scroll range are not
            // yet usable, so the method falls through to false.
            if (appBarLayout != null && ViewCompat.isLaidOut(appBarLayout)) {
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                // Now let's resize ourselves depending on the state of the dependency.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // For example, a 1000 px parent, a 200 px app bar with a 150 px scroll range and
                // no height used gives 1000 - 200 + min(150, 1000) = 950 px, measured exactly. The
                // min caps the added range at the room left after heightUsed.
                final int childHeightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(
                                parent.getHeight() - appBarLayout.getMeasuredHeight() + Math.min(totalScrollRange, parent.getHeight() - heightUsed),
                                View.MeasureSpec.EXACTLY);

                parent.onMeasureChild(
                        child, parentWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed);
                // true tells CoordinatorLayout that the child has already been measured here.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first AppBarLayout in list order, or null when the list holds none.
     */
    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
