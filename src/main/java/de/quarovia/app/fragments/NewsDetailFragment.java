/*
 * Shows one news item passed in the fragment arguments and fetches its full text from the server.
 * onCreateView binds views, fills the title and header image from the argument item, wires the
 * blog, share and retry actions, and starts a GetNewsDetail request for the item's id. The success
 * callback loads the returned HTML text into the web view; the error callback shows the
 * connection-lost view, whose retry sends the request again. The news field keeps the item from
 * the arguments, not the response model.
 */
package de.quarovia.app.fragments;

import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.News;
import de.quarovia.app.models.enums.NewsType;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetNewsDetail;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.HtmlHelper;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class NewsDetailFragment extends Fragment implements HTTPRequestCallBack {
    private News news = null;
    private static final int MAX_WIDTH = 2048;
    private static final int MAX_HEIGHT = 2048;
    /**
     * Argument key under which the caller stores the parcelable news item read in onCreateView.
     */
    private static final String EXTRA_NEWS = "extraNews";
    //region UI-IBOutlets

    @BindView(R.id.image)
    ImageView header;

    @BindView(R.id.newsTitle)
    TextView tvNewsTitle;

    @BindView(R.id.wvDescription)
    FixedScrollingWebView wvDescription;

    @BindView(R.id.llBottomButtonArea)
    LinearLayout llBottomButtonArea;

    @BindView(R.id.layoutNewsShare)
    LinearLayout layoutNewsShare;

    @BindView(R.id.layoutNewsBlog)
    LinearLayout layoutNewsBlog;

    @BindView(R.id.ivNewsBlog)
    ImageView ivNewsBlog;

    @BindView(R.id.ivNewsShare)
    ImageView ivNewsShare;

    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicatorView;

    @BindView(R.id.vConnectionLost)
    ConnectionLostView connectionLostView;
    //endregion UI-IBOutlets


    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);

        ButterKnife.bind(this, view);// View injection with Butterknife

        // Both icons are tinted through a LightingColorFilter built with the primary colour as
        // both its multiply and add values.
        ivNewsBlog.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));
        ivNewsShare.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(getContext()), Utils.getPrimaryColor(getContext())));

        // Any failure below, such as missing arguments, lands in the catch. That only hides the
        // bottom buttons, and no detail request is sent.
        try {
            this.news = getArguments().getParcelable(EXTRA_NEWS);
            // Only Simple news shows the bold title and the header image; other types hide the
            // title here and the header below.
            if (news.getNewsType() == NewsType.Simple) {
                tvNewsTitle.setTypeface(Fonts.getBold(getContext()));
                tvNewsTitle.setText(news.getTitle());
            } else {
                tvNewsTitle.setVisibility(View.GONE);
            }

            final String imagePath = news.getImage_name();

            // A missing or empty image path, or one that contains no-image, hides the header
            // instead.
            if (news.getNewsType() == NewsType.Simple && imagePath != null && !imagePath.isEmpty() && !imagePath.contains("no-image")) {
                RequestOptions options = new RequestOptions()
                        .centerInside();

                Glide.with(NewsDetailFragment.this)
                        .load(imagePath)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(header);

                header.setClickable(true);

                // Tapping the header opens a full-screen viewer with this single image at position
                // 0.
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<String> images = new ArrayList<>();
                        images.add(imagePath);

                        new ImageViewer.Builder<>(getContext(), images)
                                .setStartPosition(0)
                                .show();

                    }
                });

            } else {
                header.setVisibility(View.GONE);
            }

            // With no blog link the whole button area is hidden, which also hides the blog and
            // share buttons wired below.
            if (news.getBlog_url() == null || (news.getBlog_url() != null && news.getBlog_url().isEmpty())) {
                llBottomButtonArea.setVisibility(View.GONE);
            }

            layoutNewsBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.openLinkInBrowser(news.getBlog_url(), (BaseActivity) getActivity());
                }
            });

            layoutNewsShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing sends the title and the blog link together.
                    Actions.shareText(news.getTitle(), news.getBlog_url(), (BaseActivity) getActivity());
                }
            });

            // Retry hides the connection-lost view and sends the detail request again.
            connectionLostView.setOnClickListener(new RetryWebserviceRequestOnClickListeners() {
                @Override
                public void RetryWebserviceRequestOnClick() {
                    connectionLostView.hide();
                    loadNewsDetails();
                }
            });
            loadNewsDetails();
        } catch (Exception ex) {
            llBottomButtonArea.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Shows the indicator and sends the request with this fragment as the callback; needs news to
     * be set, which onCreateView does before the first call.
     */
    private void loadNewsDetails() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        int id = news.getId();
        GetNewsDetail getNewsDetail = new GetNewsDetail(this, id);
        getNewsDetail.send();
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // Only GetNewsDetail responses are handled; the HTML goes into the web view and the stored
        // argument item is left unchanged.
        if (request instanceof GetNewsDetail) {
            loadingIndicatorView.setVisibility(View.INVISIBLE);
            News news = (News) ((GetNewsDetail) request).getResponseModel();
            HtmlHelper.loadHtmlData(getContext(), wvDescription, news.getText());
        }
    }


    /**
     * Any failure hides the indicator and shows the connection-lost view, whose retry listener
     * calls loadNewsDetails again.
     */
    @Override
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable error) {
        loadingIndicatorView.setVisibility(View.INVISIBLE);
        connectionLostView.show();
    }
}
