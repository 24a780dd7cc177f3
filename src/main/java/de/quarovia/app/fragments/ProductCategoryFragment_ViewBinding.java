/*
 * Binds the rvGroup grid from the inflated layout to the fragment and fails if the id is absent.
 * unbind nulls the field and clears the target, so calling unbind twice throws
 * IllegalStateException.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;
import de.quarovia.app.utils.GridRecyclerView;

public class ProductCategoryFragment_ViewBinding implements Unbinder {
  private ProductCategoryFragment target;

  @UiThread
  public ProductCategoryFragment_ViewBinding(ProductCategoryFragment target, View source) {
    this.target = target;

    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", GridRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
  }
}
