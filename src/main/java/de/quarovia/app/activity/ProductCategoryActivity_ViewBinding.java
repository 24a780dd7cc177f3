/*
 * Assigns the four bound view fields of ProductCategoryActivity, which include a ListView
 * alongside the grid, by id from its view tree. unbind nulls them again. The one-argument
 * constructor searches from the window's decor view. Each lookup is required and throws if the
 * view is missing or has the wrong type.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;

public class ProductCategoryActivity_ViewBinding implements Unbinder {
  private ProductCategoryActivity target;

  @UiThread
  public ProductCategoryActivity_ViewBinding(ProductCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryActivity_ViewBinding(ProductCategoryActivity target, View source) {
    this.target = target;

    target.lvGroup = Utils.findRequiredViewAsType(source, R.id.lvGroup, "field 'lvGroup'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryActivity target = this.target;
    // target is cleared on the first call, so unbinding twice always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in unbind so the activity stops referencing its views.
    target.lvGroup = null;
    target.progressView = null;
    target.rvGroup = null;
    target.toolbar = null;
  }
}
