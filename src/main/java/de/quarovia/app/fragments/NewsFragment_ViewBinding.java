/*
 * Sets NewsFragment's news_recycler_view from the source view passed in and nulls it in unbind,
 * after which the binding keeps no reference to the fragment.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.quarovia.app.R;

/**
 * Binds the news list of NewsFragment. A missing or mistyped view throws IllegalStateException
 * during binding.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception message, to say which field failed to
    // bind.
    target.news_recycler_view = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'news_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_recycler_view = null;
  }
}
