/*
 * Butter Knife binding for FaqFragment: the constructor finds the FAQ recycler view in the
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

public class FaqFragment_ViewBinding implements Unbinder {
  private FaqFragment target;

  @UiThread
  public FaqFragment_ViewBinding(FaqFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a RecyclerView.
    target.faq_recycler_view = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'faq_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faq_recycler_view = null;
  }
}
