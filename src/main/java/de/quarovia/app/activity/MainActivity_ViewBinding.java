/*
 * Looks up MainActivity's toolbar, logo image and progress view by id under a root view and stores
 * them in its fields; unbind nulls them again. The one-argument constructor roots the search at
 * the window's decor view. unbind may run only once, since clearing the target makes a repeat call
 * throw.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import de.quarovia.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbarLogo, "field 'toolbarLogo'", ImageView.class);
    // If any of the three ids is missing or has another view type, binding stops with an exception
    // naming the field.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarLogo = null;
    target.progressView = null;
  }
}
