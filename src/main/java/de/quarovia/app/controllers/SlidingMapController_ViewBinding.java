/*
 * Fills SlidingMapController's bound view fields from source and routes clicks. Item clicks on the
 * list call shopInfoClick with the row position, and route button clicks call showRouteOnMapClick
 * through a debouncing listener. Both clicked views are kept so unbind can detach their listeners
 * and clear the target's fields.
 */
package de.quarovia.app.controllers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.quarovia.app.R;

public class SlidingMapController_ViewBinding implements Unbinder {
  private SlidingMapController target;

  private View view2131230973;

  private View view2131231160;

  @UiThread
  public SlidingMapController_ViewBinding(final SlidingMapController target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of the wrong type, and names the field
    // in the message.
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lvShopInfo, "field 'lvShopInfo' and method 'shopInfoClick'");
    target.lvShopInfo = Utils.castView(view, R.id.lvShopInfo, "field 'lvShopInfo'", ListView.class);
    view2131230973 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.shopInfoClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.showRouteOnMaps, "method 'showRouteOnMapClick'");
    view2131231160 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap does not open
    // two map activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showRouteOnMapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SlidingMapController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the IllegalStateException above instead of
    // running on null views.
    this.target = null;

    target.slidingLayout = null;
    target.tvShopName = null;
    target.lvShopInfo = null;

    ((AdapterView<?>) view2131230973).setOnItemClickListener(null);
    view2131230973 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
  }
}
