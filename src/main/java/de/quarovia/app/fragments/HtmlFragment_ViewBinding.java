/*
 * Assigns the web view found by id to HtmlFragment's field and nulls it again in unbind, which
 * throws if called a second time.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;
import de.quarovia.app.utils.FixedScrollingWebView;

public class HtmlFragment_ViewBinding implements Unbinder {
  private HtmlFragment target;

  @UiThread
  public HtmlFragment_ViewBinding(HtmlFragment target, View source) {
    this.target = target;

    // This throws if the view is missing or is not a FixedScrollingWebView.
    target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wvHtml, "field 'wvHtml'", FixedScrollingWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHtml = null;
  }
}
