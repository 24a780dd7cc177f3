/*
 * Connects ProductListActivity's four view fields to the views in its layout and clears them
 * again. The constructors look up each field by resource id in the given view, or in the window
 * decor view when none is given; unbind nulls the fields and clears the target.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.products_recycler_view = Utils.findRequiredViewAsType(source, R.id.products_recycler_view, "field 'products_recycler_view'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.products_recycler_view = null;
    target.loadingIndicator = null;
    target.swipeRefreshLayout = null;
  }
}
