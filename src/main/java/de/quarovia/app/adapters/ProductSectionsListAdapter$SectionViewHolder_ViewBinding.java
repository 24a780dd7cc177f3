/*
 * Looks up the three views of a section row and stores them in a
 * ProductSectionsListAdapter.SectionViewHolder; unbind nulls them again. ButterKnife.bind in the
 * holder's constructor creates this binding.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;
import de.quarovia.app.utils.FixedScrollingWebView;

public class ProductSectionsListAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ProductSectionsListAdapter.SectionViewHolder target;

  @UiThread
  public ProductSectionsListAdapter$SectionViewHolder_ViewBinding(
      ProductSectionsListAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view has
    // another type.
    target.wvText = Utils.findRequiredViewAsType(source, R.id.wvText, "field 'wvText'", FixedScrollingWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSectionsListAdapter.SectionViewHolder target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvText = null;
    target.tvTitle = null;
    target.llTitle = null;
  }
}
