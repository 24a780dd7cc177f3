/*
 * Butter Knife binding for FaqDetailFragment. The constructor finds the question text, the answer
 * web view, the loading indicator and the connection-lost view in the inflated source. It then
 * stores each one in the matching fragment field. unbind sets all four fields back to null and
 * clears the target.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.utils.FixedScrollingWebView;

public class FaqDetailFragment_ViewBinding implements Unbinder {
  private FaqDetailFragment target;

  @UiThread
  public FaqDetailFragment_ViewBinding(FaqDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view has another type,
    // so the layout must contain all four views.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.wvAnswer = Utils.findRequiredViewAsType(source, R.id.wvAnswer, "field 'wvAnswer'", FixedScrollingWebView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.connectionLostView = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'connectionLostView'", ConnectionLostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqDetailFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.wvAnswer = null;
    target.loadingIndicatorView = null;
    target.connectionLostView = null;
  }
}
