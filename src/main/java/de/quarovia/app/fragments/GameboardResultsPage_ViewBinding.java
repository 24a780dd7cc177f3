/*
 * Connects a GameboardResultsPage to its inflated layout by looking up the loading indicator and
 * the results list by id and assigning them to the page's fields, and clears them again in unbind.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.utils.headerlistview.HeaderListView;

public class GameboardResultsPage_ViewBinding implements Unbinder {
  private GameboardResultsPage target;

  @UiThread
  public GameboardResultsPage_ViewBinding(GameboardResultsPage target, View source) {
    this.target = target;

    // This throws if the view is missing or has another type, and the quoted field name appears in
    // that error message.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.lvGameBoardResults = Utils.findRequiredViewAsType(source, R.id.lvGameBoardResults, "field 'lvGameBoardResults'", HeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameboardResultsPage target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.lvGameBoardResults = null;
  }
}
