/*
 * Binds seven view fields of a CouponDetailActivity to views looked up by id, and releases them
 * again. The one-argument constructor searches the activity's window decor view and delegates to
 * the other constructor, which accepts any root view. unbind may be called only once after
 * binding, because it clears the stored target and a second call throws.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class, so a layout missing any of these seven ids cannot be bound.
    target.couponImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'couponImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.connectionLostView = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'connectionLostView'", ConnectionLostView.class);
    target.btnOpenCouponCode = Utils.findRequiredViewAsType(source, R.id.btnOpenCouponCode, "field 'btnOpenCouponCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail the check above.
    this.target = null;

    target.couponImage = null;
    target.tvName = null;
    target.tvDescription = null;
    target.toolbar = null;
    target.loadingIndicatorView = null;
    target.connectionLostView = null;
    target.btnOpenCouponCode = null;
  }
}
