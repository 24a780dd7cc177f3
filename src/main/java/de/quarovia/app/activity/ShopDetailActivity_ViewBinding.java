/*
 * Binds ShopDetailActivity's fourteen view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the window's decor view, and each
 * findRequiredViewAsType call throws when its id is missing or has a different type, naming the
 * field in the message. unbind sets the target and every field back to null, and a second call
 * throws IllegalStateException.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; null is the sign that the bindings are already
   * cleared.
   */
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // The decor view spans the whole window, so setContentView must have run before this, or the
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    target.shopToolbar = Utils.findRequiredViewAsType(source, R.id.shopToolbar, "field 'shopToolbar'", Toolbar.class);
    target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.ivWebsite, "field 'ivWebsite'", ImageView.class);
    target.layoutWebsite = Utils.findRequiredViewAsType(source, R.id.layoutWebsite, "field 'layoutWebsite'", LinearLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.layoutCall = Utils.findRequiredViewAsType(source, R.id.layoutCall, "field 'layoutCall'", LinearLayout.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmail'", LinearLayout.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
    target.layoutNavigation = Utils.findRequiredViewAsType(source, R.id.layoutNavigation, "field 'layoutNavigation'", LinearLayout.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tvBranch, "field 'tvBranch'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.tvZipCity = Utils.findRequiredViewAsType(source, R.id.tvZipCity, "field 'tvZipCity'", TextView.class);
    target.tvphoneNumber = Utils.findRequiredViewAsType(source, R.id.tvphoneNumber, "field 'tvphoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A repeated unbind fails fast here instead of writing nulls into a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopToolbar = null;
    target.ivWebsite = null;
    target.layoutWebsite = null;
    target.ivCall = null;
    target.layoutCall = null;
    target.ivEmail = null;
    target.layoutEmail = null;
    target.ivNavigation = null;
    target.layoutNavigation = null;
    target.tvBranch = null;
    target.tvCompanyName = null;
    target.tvStreet = null;
    target.tvZipCity = null;
    target.tvphoneNumber = null;
  }
}
