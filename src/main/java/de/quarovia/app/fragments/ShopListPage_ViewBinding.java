/*
 * Fills ShopListPage's recyclerView and progressView from the source view and clears both in
 * unbind. Lookups run in field order, so if recycler_view is missing, progressView is never
 * assigned.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;

/**
 * Binds the shop list and progress view of ShopListPage. A missing or mistyped view throws
 * IllegalStateException during binding.
 */
public class ShopListPage_ViewBinding implements Unbinder {
  private ShopListPage target;

  @UiThread
  public ShopListPage_ViewBinding(ShopListPage target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind both fields are null, so fragment code that runs later must check them before
    // use.
    target.recyclerView = null;
    target.progressView = null;
  }
}
