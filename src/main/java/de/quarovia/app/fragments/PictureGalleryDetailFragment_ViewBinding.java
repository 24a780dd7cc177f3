/*
 * Looks up the grid, the connection-lost view and the loading indicator in the inflated layout by
 * id and assigns them to the fragment's fields. ButterKnife.bind in the fragment's onCreateView
 * leads here, and a required view missing from the layout fails at bind time. unbind nulls the
 * three fields and clears the target, so a second unbind throws IllegalStateException.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.utils.GridRecyclerView;

public class PictureGalleryDetailFragment_ViewBinding implements Unbinder {
  private PictureGalleryDetailFragment target;

  @UiThread
  public PictureGalleryDetailFragment_ViewBinding(PictureGalleryDetailFragment target,
      View source) {
    this.target = target;

    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rvPictures, "field 'rvPictures'", GridRecyclerView.class);
    target.connectionLostView = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'connectionLostView'", ConnectionLostView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureGalleryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes a repeated call fail at the null check above.
    this.target = null;

    target.rvPictures = null;
    target.connectionLostView = null;
    target.loadingIndicator = null;
  }
}
