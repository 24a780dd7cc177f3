/*
 * Assigns the three bound view fields of PictureGalleryDetailActivity from its view tree and nulls
 * them again in unbind. The one-argument constructor searches from the window's decor view. Each
 * lookup is required and throws if the id is missing or has the wrong type.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;
import de.quarovia.app.utils.GridRecyclerView;

public class PictureGalleryDetailActivity_ViewBinding implements Unbinder {
  private PictureGalleryDetailActivity target;

  @UiThread
  public PictureGalleryDetailActivity_ViewBinding(PictureGalleryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureGalleryDetailActivity_ViewBinding(PictureGalleryDetailActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rvPictures, "field 'rvPictures'", GridRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureGalleryDetailActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressView = null;
    target.rvPictures = null;
  }
}
