/*
 * Binds the imprint fragment's HTML text view from an inflated layout and releases it again. The
 * constructor looks up the required view by id and stores it in the fragment's field; unbind nulls
 * that field and clears the target, so a second unbind throws.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ImprintHtmlFragment_ViewBinding implements Unbinder {
  private ImprintHtmlFragment target;

  @UiThread
  public ImprintHtmlFragment_ViewBinding(ImprintHtmlFragment target, View source) {
    this.target = target;

    target.tvImprintHtml = Utils.findRequiredViewAsType(source, R.id.tvImprintHtml, "field 'tvImprintHtml'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprintHtmlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImprintHtml = null;
  }
}
