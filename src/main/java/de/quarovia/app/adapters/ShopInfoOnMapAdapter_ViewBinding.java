/*
 * Connects ShopInfoOnMapAdapter's title and icon fields to views found by id inside a given row
 * view. unbind clears those fields and may run only once per binding.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ShopInfoOnMapAdapter_ViewBinding implements Unbinder {
  private ShopInfoOnMapAdapter target;

  @UiThread
  public ShopInfoOnMapAdapter_ViewBinding(ShopInfoOnMapAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source view or has another type,
    // so a layout without tvTitle or ivIcon fails here instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoOnMapAdapter target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
  }
}
