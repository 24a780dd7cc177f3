/*
 * Looks up the FaqListAdapter's two TextViews in a source view by id and assigns them, failing if
 * either is missing or not a TextView; unbind sets both to null.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class FaqListAdapter_ViewBinding implements Unbinder {
  private FaqListAdapter target;

  @UiThread
  public FaqListAdapter_ViewBinding(FaqListAdapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqListAdapter target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvQuestion = null;
  }
}
