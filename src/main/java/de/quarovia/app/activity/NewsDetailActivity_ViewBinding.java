/*
 * Assigns each bound view field of NewsDetailActivity by looking up its id under a root view, then
 * clears the fields again in unbind. Construction must happen after the layout is set, because
 * every lookup is required. unbind may run only once per instance.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The window's decor view is used as the root, so any view of the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type. The quoted field
    // name is used in that error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.image, "field 'header'", ImageView.class);
    target.tvBlog = Utils.findRequiredViewAsType(source, R.id.tvBlog, "field 'tvBlog'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'tvNewsTitle'", TextView.class);
    target.wvDescription = Utils.findRequiredViewAsType(source, R.id.wvDescription, "field 'wvDescription'", FixedScrollingWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutNewsShare = Utils.findRequiredViewAsType(source, R.id.layoutNewsShare, "field 'layoutNewsShare'", LinearLayout.class);
    target.layoutNewsBlog = Utils.findRequiredViewAsType(source, R.id.layoutNewsBlog, "field 'layoutNewsBlog'", LinearLayout.class);
    target.llBottomButtonArea = Utils.findRequiredViewAsType(source, R.id.llBottomButtonArea, "field 'llBottomButtonArea'", LinearLayout.class);
    target.ivNewsBlog = Utils.findRequiredViewAsType(source, R.id.ivNewsBlog, "field 'ivNewsBlog'", ImageView.class);
    target.ivNewsShare = Utils.findRequiredViewAsType(source, R.id.ivNewsShare, "field 'ivNewsShare'", ImageView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.connectionLostView = Utils.findRequiredViewAsType(source, R.id.vConnectionLost, "field 'connectionLostView'", ConnectionLostView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
    target.header = null;
    target.tvBlog = null;
    target.tvShare = null;
    target.tvNewsTitle = null;
    target.wvDescription = null;
    target.toolbar = null;
    target.layoutNewsShare = null;
    target.layoutNewsBlog = null;
    target.llBottomButtonArea = null;
    target.ivNewsBlog = null;
    target.ivNewsShare = null;
    target.loadingIndicatorView = null;
    target.connectionLostView = null;
  }
}
