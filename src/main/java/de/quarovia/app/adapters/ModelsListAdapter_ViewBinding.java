/*
 * Fills the adapter's tvModel and tvSecondaryInfo fields from an inflated row view, and nulls them
 * again on unbind.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ModelsListAdapter_ViewBinding implements Unbinder {
  private ModelsListAdapter target;

  @UiThread
  public ModelsListAdapter_ViewBinding(ModelsListAdapter target, View source) {
    this.target = target;

    // ButterKnife throws if the row has no view with this id or the view is not a TextView.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvSecondaryInfo = Utils.findRequiredViewAsType(source, R.id.tvSecondaryInfo, "field 'tvSecondaryInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelsListAdapter target = this.target;
    // A second unbind fails here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.tvSecondaryInfo = null;
  }
}
