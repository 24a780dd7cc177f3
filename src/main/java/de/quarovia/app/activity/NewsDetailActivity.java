/*
 * Shows one news item that arrives as a parcelable extra. In onCreate the title, header image and
 * blog/share buttons are filled straight from that extra, and loadNewsDetails sends a
 * GetNewsDetail request whose answer fills the web view in httpCallbackSuccess. navigate decides
 * between swapping a NewsDetailFragment into a parent fragment's child container and starting this
 * activity. The loading indicator is visible from each send until either callback runs. A failure
 * shows the connection-lost view, and its retry sends the same request again.
 */
package de.quarovia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.fragments.NewsDetailFragment;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.models.News;
import de.quarovia.app.models.enums.NewsType;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetNewsDetail;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.DrawerUtils;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.HtmlHelper;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseActivity implements HTTPRequestCallBack {

    /**
     * Key shared by the intent extra and the fragment argument bundle, so both routes carry the
     * News under the same name.
     */
    private static final String EXTRA_NEWS = "extraNews";
    private MainActivity mainActivity;
    private Context context;

    /**
     * Both constants are compile-time constants and are inlined, so this line sees them even
     * though it comes first: ceil(sqrt(2048 * 2048)) = 2048.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    private static final int MAX_HEIGHT = 2048;
    private static final int MAX_WIDTH = 2048;

    @BindView(R.id.image)
    ImageView header;
    @BindView(R.id.tvBlog)
    TextView tvBlog;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.newsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.wvDescription)
    FixedScrollingWebView wvDescription;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutNewsShare)
    LinearLayout layoutNewsShare;
    @BindView(R.id.layoutNewsBlog)
    LinearLayout layoutNewsBlog;
    @BindView(R.id.llBottomButtonArea)
    LinearLayout llBottomButtonArea;
    @BindView(R.id.ivNewsBlog)
    ImageView ivNewsBlog;
    @BindView(R.id.ivNewsShare)
    ImageView ivNewsShare;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.vConnectionLost)
    ConnectionLostView connectionLostView;
    private News news = null;

    /**
     * Takes the fragment route only when a fragment is given and its child manager already holds a
     * fragment in R.id.newsDetailFragment. Otherwise it starts this activity, through the fragment
     * when there is one and through the activity when the fragment is null.
     */
    public  static void navigate(BaseActivity activity, Fragment fragment, News news) {
        if(fragment != null && fragment.getChildFragmentManager().findFragmentById(R.id.newsDetailFragment) != null) {
            NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_NEWS, news);
            newsDetailFragment.setArguments(bundle);
            // replace rather than add, so the container holds only the newest detail fragment.
            fragment.getChildFragmentManager().beginTransaction().replace(R.id.newsDetailFragment, newsDetailFragment).commit();
        } else {
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra(EXTRA_NEWS, news);

            if(fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        ButterKnife.bind(this);

        ItemMenu menuItem = DrawerUtils.getMenuItemByModuleType(ModuleType.News);
        context = getBaseContext();

        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onCreate needs this extra to hold a News, since every later step dereferences it without
        // a check.
        news = getIntent().getParcelableExtra(EXTRA_NEWS);

        // The title comes from the drawer's News menu entry when one exists; otherwise the toolbar
        // keeps its default title.
        if (menuItem!= null){
            toolbar.setTitle(menuItem.getTitle());
        }
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_black_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Using the primary color as both multiplier and additive term tints the icon toward the
        // primary color.
        ivNewsBlog.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this),
                Utils.getPrimaryColor(this)));
        ivNewsShare.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(this),
                Utils.getPrimaryColor(this)));

        // Only Simple news shows the title; other types hide the view entirely.
        if(news.getNewsType() == NewsType.Simple) {
            tvNewsTitle.setTypeface(Fonts.getBold(this));
            tvNewsTitle.setText(news.getTitle());
        } else {
            tvNewsTitle.setVisibility(View.GONE);
        }
        tvBlog.setTypeface(Fonts.getBold(this));
        tvShare.setTypeface(Fonts.getBold(this));

        final String imagePath = news.getImage_name();
        // The || stops after the type test, so the image path is checked only for Simple news. In
        // that case it must not be null, because isEmpty is called on it. A path containing
        // "no-image" hides the header the same way an empty path does.
        if(news.getNewsType() != NewsType.Simple ||
                imagePath.isEmpty() || imagePath.contains("no-image")                ) {
            header.setVisibility(View.GONE);
        } else {
            RequestOptions options = new RequestOptions().centerInside();
            Glide.with(this).load(imagePath).apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(header);
            header.setClickable(true);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-screen viewer gets a one-element list, so start position 0 is the
                    // only valid index.
                    ArrayList<String> allImageUrlList = new ArrayList<>();
                    allImageUrlList.add(imagePath);
                    new ImageViewer.Builder<String>(NewsDetailActivity.this, allImageUrlList)
                            .setStartPosition(0)
                            .show();
                }
            });

        }
        // With no blog URL the whole bottom area is hidden. The click listeners below are still
        // attached, but they cannot be reached.
        if (news.getBlog_url()==null || news.getBlog_url().isEmpty()){
            llBottomButtonArea.setVisibility(View.GONE);
        }
        layoutNewsBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Actions.openLinkInBrowser(news.getBlog_url(),NewsDetailActivity.this);
            }
        });
        layoutNewsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Actions.shareText(news.getTitle(),news.getBlog_url(),NewsDetailActivity.this);
            }
        });
        // Retry hides the connection-lost view and sends the detail request again.
        connectionLostView.setOnClickListener(new RetryWebserviceRequestOnClickListeners() {
            @Override
            public void RetryWebserviceRequestOnClick() {
                // The view is hidden before the request is resent, so a second failure can show it
                // again.
                connectionLostView.hide();
                loadNewsDetails();
            }
        });
        loadNewsDetails();
    }

    /**
     * Shows the indicator and sends the request with this activity as callback. The indicator is
     * hidden again only in httpCallbackSuccess or httpCallbackError.
     */
    private void loadNewsDetails() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        int id = news.getId();
        GetNewsDetail getNewsDetail = new GetNewsDetail(this, id);
        getNewsDetail.send();
    }


    /**
     * A NullPointerException thrown anywhere during touch dispatch is swallowed, and the event is
     * reported as unhandled instead of ending the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException ex) {
            return false;
        }
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {

        // Only GetNewsDetail answers are handled. The body text comes from the response model, not
        // from the News passed in the extra.
        if (request instanceof GetNewsDetail) {
            loadingIndicatorView.setVisibility(View.INVISIBLE);
            GetNewsDetail getNewsDetailRequest = (GetNewsDetail) request;
            News newsResponseModel = (News) getNewsDetailRequest.getResponseModel();
            HtmlHelper.loadHtmlData(this, wvDescription, newsResponseModel.getText());
        }
    }

    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable error) {
        // On failure the body stays empty and the connection-lost view is shown; its Retry loads
        // again.
        loadingIndicatorView.setVisibility(View.INVISIBLE);
        connectionLostView.show();
    }

}
