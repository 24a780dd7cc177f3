/*
 * Connects ProductDetailActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor looks up each field by its resource id in the given source view. unbind nulls the
 * same eight fields.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerInfos = Utils.findRequiredViewAsType(source, R.id.recyclerInfos, "field 'recyclerInfos'", RecyclerView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.recyclerSections = Utils.findRequiredViewAsType(source, R.id.recyclerSections, "field 'recyclerSections'", RecyclerView.class);
    target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scrollMainLayout, "field 'scrollMainLayout'", RelativeLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerInfos = null;
    target.tvProductTitle = null;
    target.recyclerSections = null;
    target.scrollMainLayout = null;
    target.imagePager = null;
    target.indicator = null;
    target.loadingIndicator = null;
  }
}
