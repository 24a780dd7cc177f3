package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.codecrafters.tableview.TableView;

/**
 * Binds the table page's views. A missing id or wrong view type makes construction throw.
 */
public class GameboardTablePage_ViewBinding implements Unbinder {
  private GameboardTablePage target;

  @UiThread
  public GameboardTablePage_ViewBinding(GameboardTablePage target, View source) {
    this.target = target;

    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.tableGameBoardTable = Utils.findRequiredViewAsType(source, R.id.tableGameBoardTable, "field 'tableGameBoardTable'", TableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameboardTablePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of silently running again.
    this.target = null;

    target.loadingIndicator = null;
    target.tableGameBoardTable = null;
  }
}
