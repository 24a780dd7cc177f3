/*
 * Assigns GameboardFragment's viewPager and tabs from the given source view on construction and
 * sets both back to null in unbind. The lookups run in field order, so if viewPager is missing the
 * exception comes before tabs is searched.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

/**
 * Binds viewPager and tabs of GameboardFragment. A missing or mistyped view throws
 * IllegalStateException during binding.
 */
public class GameboardFragment_ViewBinding implements Unbinder {
  private GameboardFragment target;

  @UiThread
  public GameboardFragment_ViewBinding(GameboardFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call hits the check above and
    // throws instead of clearing twice.
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
