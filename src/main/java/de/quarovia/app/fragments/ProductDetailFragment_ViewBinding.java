/*
 * ButterKnife binding for ProductDetailFragment. The constructor looks up each annotated view by
 * id in the inflated layout and stores it in the fragment's fields, and unbind sets those fields
 * back to null. findRequiredViewAsType fails with the quoted field name when an id is absent or
 * its view has another type.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rlRootView, "field 'rlRootView'", FrameLayout.class);
    target.llHorizontalSeperatorLine = Utils.findRequiredViewAsType(source, R.id.llHorizontalSeperatorLine, "field 'llHorizontalSeperatorLine'", LinearLayout.class);
    target.recyclerInfos = Utils.findRequiredViewAsType(source, R.id.recyclerInfos, "field 'recyclerInfos'", RecyclerView.class);
    target.recyclerSections = Utils.findRequiredViewAsType(source, R.id.recyclerSections, "field 'recyclerSections'", RecyclerView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.vConnectionLost = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'vConnectionLost'", ConnectionLostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds the destroyed views, and any later use of these
    // fields throws a NullPointerException.
    target.rlRootView = null;
    target.llHorizontalSeperatorLine = null;
    target.recyclerInfos = null;
    target.recyclerSections = null;
    target.tvProductTitle = null;
    target.imagePager = null;
    target.indicator = null;
    target.loadingIndicator = null;
    target.vConnectionLost = null;
  }
}
