/*
 * Assigns StartScreenFragment's newsPager, indicator and imageView from the source view and clears
 * all three in unbind. newsPager must be a SmoothViewPager, not just any ViewPager, or the type
 * check inside findRequiredViewAsType fails.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;
import de.quarovia.app.utils.SmoothViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the news pager, its page indicator and the background image of StartScreenFragment. A
 * missing or mistyped view throws IllegalStateException during binding.
 */
public class StartScreenFragment_ViewBinding implements Unbinder {
  private StartScreenFragment target;

  @UiThread
  public StartScreenFragment_ViewBinding(StartScreenFragment target, View source) {
    this.target = target;

    target.newsPager = Utils.findRequiredViewAsType(source, R.id.newsPager, "field 'newsPager'", SmoothViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw "Bindings already cleared." rather than
    // quietly null fields again.
    this.target = null;

    target.newsPager = null;
    target.indicator = null;
    target.imageView = null;
  }
}
