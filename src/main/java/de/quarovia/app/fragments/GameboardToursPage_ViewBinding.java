package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.utils.headerlistview.HeaderListView;

/**
 * Binds the tours page's views. Both ids are required, or construction throws.
 */
public class GameboardToursPage_ViewBinding implements Unbinder {
  private GameboardToursPage target;

  @UiThread
  public GameboardToursPage_ViewBinding(GameboardToursPage target, View source) {
    this.target = target;

    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.lvGameBoardResults = Utils.findRequiredViewAsType(source, R.id.lvGameBoardResults, "field 'lvGameBoardResults'", HeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameboardToursPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so unbinding twice throws IllegalStateException.
    this.target = null;

    target.loadingIndicator = null;
    target.lvGameBoardResults = null;
  }
}
