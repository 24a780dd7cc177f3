/*
 * Binds thirteen views of the shop detail layout to the matching fields of ShopDetailFragment and
 * later clears them, following ButterKnife's Unbinder contract. The constructor finds each view by
 * id in source and casts it to the field's type. unbind nulls the same fields and drops the
 * target, so each binding can be cleared only once.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null is how a repeated unbind is
   * detected.
   */
  private ShopDetailFragment target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws, naming the field, when an id is missing
   * from source or the view has another type. Every id below must therefore exist in the inflated
   * layout.
   */
  @UiThread
  public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
    this.target = target;

    // The first eight fields pair an icon with its surrounding row for website, call, email and
    // navigation; the last five are text views for branch, company, street, zip/city and phone.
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

  /**
   * Callers must call super when overriding. Nulling the fields keeps the fragment from holding
   * views once its layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a second call fails at the check above
    // instead of nulling the fields again.
    this.target = null;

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
