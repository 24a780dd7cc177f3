/*
 * Binds and releases the three view fields of AppSelectionActivity in the ButterKnife pattern. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor fills the toolbar, the recycler view and the floating button by id, and it fails if
 * a view is missing or has the wrong type. unbind nulls those fields and works once per binding.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.AddFloatingActionButton;

import de.quarovia.app.R;

public class AppSelectionActivity_ViewBinding implements Unbinder {
    private AppSelectionActivity target;

    @UiThread
    public AppSelectionActivity_ViewBinding(AppSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSelectionActivity_ViewBinding(AppSelectionActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.apps_recycler_view = Utils.findRequiredViewAsType(source, R.id.app_selection_recycler_view, "field 'apps_recycler_view'", RecyclerView.class);
        target.fabScanQrCode = Utils.findRequiredViewAsType(source, R.id.fabScanQrCode, "field 'fabScanQrCode'", AddFloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSelectionActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.apps_recycler_view = null;
        target.fabScanQrCode = null;
    }
}
