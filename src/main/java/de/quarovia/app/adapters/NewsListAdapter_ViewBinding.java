/*
 * Fills the adapter's tvTitle and ivMainImage fields from an inflated news row, and nulls them
 * again on unbind.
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

public class NewsListAdapter_ViewBinding implements Unbinder {
  private NewsListAdapter target;

  @UiThread
  public NewsListAdapter_ViewBinding(NewsListAdapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ButterKnife throws if the row has no view with this id or the view is not an ImageView.
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter target = this.target;
    // A second unbind fails here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMainImage = null;
  }
}
