/*
 * Connects the title, value, card and separator fields of a ViewInfosAdapter.InfosViewHolder to
 * views found by id in one list item. unbind clears those four fields, and a second call throws.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ViewInfosAdapter$InfosViewHolder_ViewBinding implements Unbinder {
  private ViewInfosAdapter.InfosViewHolder target;

  @UiThread
  public ViewInfosAdapter$InfosViewHolder_ViewBinding(ViewInfosAdapter.InfosViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id in the item layout with the stated type, or binding fails when the
    // holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    // The field name and id differ: cardView is bound to R.id.cardInfos.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardInfos, "field 'cardView'", CardView.class);
    target.llSeperatorLine = Utils.findRequiredViewAsType(source, R.id.llSeperatorLine, "field 'llSeperatorLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewInfosAdapter.InfosViewHolder target = this.target;
    // Setting target to null right below is what turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.cardView = null;
    target.llSeperatorLine = null;
  }
}
