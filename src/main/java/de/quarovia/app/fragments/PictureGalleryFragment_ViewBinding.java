/*
 * Binds picture_gallery_recycler_view from the inflated layout to the fragment's field and fails
 * if the id is missing. unbind nulls the field and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class PictureGalleryFragment_ViewBinding implements Unbinder {
  private PictureGalleryFragment target;

  @UiThread
  public PictureGalleryFragment_ViewBinding(PictureGalleryFragment target, View source) {
    this.target = target;

    target.picture_gallery_recycler_view = Utils.findRequiredViewAsType(source, R.id.picture_gallery_recycler_view, "field 'picture_gallery_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture_gallery_recycler_view = null;
  }
}
