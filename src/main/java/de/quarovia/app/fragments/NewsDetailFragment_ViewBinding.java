/*
 * Connects the news detail fragment's annotated fields to the views of its inflated layout and
 * releases them again. The constructor looks up each required view by id with its expected type
 * and stores it in the matching field; unbind nulls the same ten fields and clears the target, so
 * it may run only once.
 */
package de.quarovia.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.utils.FixedScrollingWebView;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  @UiThread
  public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
    this.target = target;

    // The layout id image feeds the header field; each lookup passes a field description that
    // names the field in the error raised when the view is missing or of another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.image, "field 'header'", ImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'tvNewsTitle'", TextView.class);
    target.wvDescription = Utils.findRequiredViewAsType(source, R.id.wvDescription, "field 'wvDescription'", FixedScrollingWebView.class);
    target.llBottomButtonArea = Utils.findRequiredViewAsType(source, R.id.llBottomButtonArea, "field 'llBottomButtonArea'", LinearLayout.class);
    target.layoutNewsShare = Utils.findRequiredViewAsType(source, R.id.layoutNewsShare, "field 'layoutNewsShare'", LinearLayout.class);
    target.layoutNewsBlog = Utils.findRequiredViewAsType(source, R.id.layoutNewsBlog, "field 'layoutNewsBlog'", LinearLayout.class);
    target.ivNewsBlog = Utils.findRequiredViewAsType(source, R.id.ivNewsBlog, "field 'ivNewsBlog'", ImageView.class);
    target.ivNewsShare = Utils.findRequiredViewAsType(source, R.id.ivNewsShare, "field 'ivNewsShare'", ImageView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.connectionLostView = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'connectionLostView'", ConnectionLostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailFragment target = this.target;
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields in the same order as the constructor drops the fragment's references to
    // the old view tree.
    target.header = null;
    target.tvNewsTitle = null;
    target.wvDescription = null;
    target.llBottomButtonArea = null;
    target.layoutNewsShare = null;
    target.layoutNewsBlog = null;
    target.ivNewsBlog = null;
    target.ivNewsShare = null;
    target.loadingIndicatorView = null;
    target.connectionLostView = null;
  }
}
