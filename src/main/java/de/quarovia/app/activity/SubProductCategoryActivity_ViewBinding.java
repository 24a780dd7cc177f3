/*
 * Binds SubProductCategoryActivity's toolbar, progress view and category grid to their views by id
 * and clears them in unbind; each lookup throws when its view is missing or of another type, and a
 * second unbind throws IllegalStateException.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;
import de.quarovia.app.utils.GridRecyclerView;

public class SubProductCategoryActivity_ViewBinding implements Unbinder {
  private SubProductCategoryActivity target;

  @UiThread
  public SubProductCategoryActivity_ViewBinding(SubProductCategoryActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubProductCategoryActivity_ViewBinding(SubProductCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", GridRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.progressView = null;
    target.rvCategories = null;
  }
}
