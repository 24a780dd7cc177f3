/*
 * Assigns FaqDetailActivity's question text view, answer web view and toolbar from views found by
 * id under a root view, and nulls them on unbind. The one-argument constructor uses the activity's
 * decor view as that root. A second unbind throws, because the target is cleared first.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;
import de.quarovia.app.utils.FixedScrollingWebView;

public class FaqDetailActivity_ViewBinding implements Unbinder {
  private FaqDetailActivity target;

  @UiThread
  public FaqDetailActivity_ViewBinding(FaqDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqDetailActivity_ViewBinding(FaqDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception naming the field.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.wvAnswer = Utils.findRequiredViewAsType(source, R.id.wvAnswer, "field 'wvAnswer'", FixedScrollingWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.wvAnswer = null;
    target.toolbar = null;
  }
}
