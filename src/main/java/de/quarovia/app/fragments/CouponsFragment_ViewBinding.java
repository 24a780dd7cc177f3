/*
 * Butter Knife binding for CouponsFragment: the constructor finds the recycler view in the
 * inflated source and stores it in the fragment's field, and unbind clears that field.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a RecyclerView.
    target.coupons_recycler_view = Utils.findRequiredViewAsType(source, R.id.coupons_recycler_view, "field 'coupons_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupons_recycler_view = null;
  }
}
