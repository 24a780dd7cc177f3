/*
 * Butter Knife binding for FacebookNewsFeedFragment: the constructor finds the news feed recycler
 * view in the inflated source and stores it in the fragment's field, and unbind clears that field.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

public class FacebookNewsFeedFragment_ViewBinding implements Unbinder {
  private FacebookNewsFeedFragment target;

  @UiThread
  public FacebookNewsFeedFragment_ViewBinding(FacebookNewsFeedFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not a RecyclerView.
    target.facebook_news_recycler_view = Utils.findRequiredViewAsType(source, R.id.facebook_news_recycler_view, "field 'facebook_news_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookNewsFeedFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebook_news_recycler_view = null;
  }
}
