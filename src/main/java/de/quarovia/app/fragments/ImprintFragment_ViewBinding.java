/*
 * Binds ImprintFragment's list view and routes its item clicks to onActionClick, then removes both
 * in unbind.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ImprintFragment_ViewBinding implements Unbinder {
  private ImprintFragment target;

  private View lvInfoView;

  @UiThread
  public ImprintFragment_ViewBinding(final ImprintFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, so the same reference serves the field, the
    // listener and unbind.
    view = Utils.findRequiredView(source, R.id.lvInfo, "field 'lvInfo' and method 'onActionClick'");
    target.lvInfo = Utils.castView(view, R.id.lvInfo, "field 'lvInfo'", ListView.class);
    // This reference is kept so unbind can still reach the view after the fragment's field is
    // nulled.
    lvInfoView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // All four click arguments are passed to the fragment unchanged.
        target.onActionClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the field is nulled, the click listener is removed, so the list no longer calls into
    // the unbound fragment.
    target.lvInfo = null;

    ((AdapterView<?>) lvInfoView).setOnItemClickListener(null);
    lvInfoView = null;
  }
}
