/*
 * Looks up the five views of a website row, the label, the button, the video thumbnail, the icon
 * over it and the video frame, and stores them in a WebsiteViewHolder; unbind nulls them again.
 * The adapter relies on these fields to show either the button or the thumbnail.
 */
package de.quarovia.app.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class ProductSectionsListAdapter$WebsiteViewHolder_ViewBinding implements Unbinder {
  private ProductSectionsListAdapter.WebsiteViewHolder target;

  @UiThread
  public ProductSectionsListAdapter$WebsiteViewHolder_ViewBinding(
      ProductSectionsListAdapter.WebsiteViewHolder target, View source) {
    this.target = target;

    // Required lookups: each throws, naming the field, when its id is missing from the inflated
    // row or the view has another type, so the row layout must contain all five.
    target.tvOpenWebsite = Utils.findRequiredViewAsType(source, R.id.tvOpenWebsite, "field 'tvOpenWebsite'", TextView.class);
    target.llWebsiteButton = Utils.findRequiredViewAsType(source, R.id.llWebsiteButton, "field 'llWebsiteButton'", LinearLayout.class);
    target.ivYoutubeView = Utils.findRequiredViewAsType(source, R.id.ivYoutubeView, "field 'ivYoutubeView'", ImageView.class);
    target.ivIconOverImage = Utils.findRequiredViewAsType(source, R.id.ivIconOverImage, "field 'ivIconOverImage'", ImageView.class);
    target.flYoutubeVideoLayout = Utils.findRequiredViewAsType(source, R.id.flYoutubeVideoLayout, "field 'flYoutubeVideoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSectionsListAdapter.WebsiteViewHolder target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenWebsite = null;
    target.llWebsiteButton = null;
    target.ivYoutubeView = null;
    target.ivIconOverImage = null;
    target.flYoutubeVideoLayout = null;
  }
}
