/*
 * Binds a list of News items to cards that show the title, category, relative publish time, an
 * optional teaser and image, and blog and share actions. Tablet mode is detected by a news detail
 * fragment nested in the given NewsFragment. In that mode one card is marked selected with
 * grey_400 and the rest get grey_300; when nothing is selected, the first item becomes the
 * selection as it is bound. The selection lives in lastSelectedHolder and the static
 * lastSelectedNews. onBindViewHolder, the click listener and resetLastSelectedHolder all read or
 * write it. A tap updates the selection on tablets and then opens the item through
 * NewsDetailActivity.navigate.
 */
package de.quarovia.app.adapters;

import android.graphics.LightingColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.NewsDetailActivity;
import de.quarovia.app.fragments.NewsFragment;
import de.quarovia.app.models.News;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.ocpsoft.prettytime.PrettyTime;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder> {

    private BaseActivity mContext;
    private ArrayList<News> mNewsList;

    private NewsFragment newsFragment;
    private ViewHolder lastSelectedHolder;

    private Boolean isTablet = false;

    private static final int MAX_WIDTH = 4 * 180;
    private static final int MAX_HEIGHT = 2 * 160;

    /**
     * Evaluates to ceil(sqrt(720 × 320)) = ceil(sqrt(230400)) = 480.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    /**
     * Static, so every adapter instance shares the selected item, and it is kept when a new
     * adapter is built; binding matches it by id to restore the highlight.
     */
    private static News lastSelectedNews;

    public NewsRecyclerAdapter(BaseActivity context, NewsFragment newsFragment, ArrayList<News> newsList) {
        mContext = context;
        mNewsList = newsList;
        this.newsFragment = newsFragment;
        // Tablet mode is on exactly when the fragment's child manager holds a fragment with id
        // newsDetailFragment, and it stays fixed for the adapter's lifetime.
        this.isTablet = newsFragment.getChildFragmentManager().findFragmentById(R.id.newsDetailFragment) != null;
    }

    /**
     * Clears both parts of the selection, so on a tablet the next bind of position 0 selects the
     * first item again.
     */
    public void resetLastSelectedHolder() {
        lastSelectedHolder = null;
        lastSelectedNews = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final News news = mNewsList.get(position);

        // Selects the first item on a tablet only when nothing is selected yet, whether by this
        // adapter or an earlier instance.
        if (position == 0 && lastSelectedHolder == null && lastSelectedNews == null && isTablet) {
            lastSelectedHolder = holder;
            lastSelectedNews = news;
            holder.newsRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
        }

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        // Holders are reused, so every bind repaints the background. Cards are compared by id:
        // unselected ones get grey_300 and the selected one gets grey_400. With no selection,
        // neither branch runs.
        if (lastSelectedNews != null && news != null && lastSelectedNews.getId() != news.getId()) {
            holder.newsRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_300));
        } else if (lastSelectedNews != null && news != null && lastSelectedNews.getId() == news.getId()) {
            holder.newsRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
            // Tracks whichever holder now shows the selected item, so a later tap repaints the
            // right view after recycling.
            lastSelectedHolder = holder;
        }

        // findViewById returns null when the inflated layout has no such view, which makes the
        // blog and share parts optional.
        if (holder.ivNewsBlog != null) {
            // Each channel becomes the source channel scaled by the primary color plus the primary
            // color, so dark icon pixels take on the primary color.
            holder.ivNewsBlog.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(mContext), Utils.getPrimaryColor(mContext)));
        }
        if (holder.ivNewsShare != null) {
            holder.ivNewsShare.setColorFilter(new LightingColorFilter(Utils.getPrimaryColor(mContext), Utils.getPrimaryColor(mContext)));
        }
        holder.layoutNewsHeader.setBackgroundColor(Utils.getPrimaryColor(mContext));

        PrettyTime prettyTime = new PrettyTime();
        // PrettyTime renders the publish date relative to now, such as "3 hours ago";
        // getPublishDate() must not be null.
        holder.tvNewsTimeSincePost.setText(prettyTime.format(news.getPublishDate().toDate()));
        holder.tvNewsTimeSincePost.setBackgroundColor(Utils.getPrimaryColor(mContext));
        if (news.getCategory() != null) {
            holder.tvNewsCategory.setText(news.getCategory());
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous item's category.
            holder.tvNewsCategory.setText("");
        }
        holder.tvNewsCategory.setBackgroundColor(Utils.getPrimaryColor(mContext));
        holder.tvNewsCategory.setTypeface(Fonts.getRegular(mContext));

        holder.tvTitle.setTypeface(Fonts.getRegular(mContext));
        holder.tvTitle.setText(news.getTitle());

        if (holder.tvShare != null && holder.tvBlog != null) {
            // Set font for share and blog entry
            holder.tvShare.setTypeface(Fonts.getRegular(mContext));
            holder.tvBlog.setTypeface(Fonts.getRegular(mContext));
        }

        // The teaser is parsed as HTML. Visibility is set in both branches because an earlier item
        // may have hidden the view in this holder.
        if (!news.getTeaserText().isEmpty()) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setTypeface(Fonts.getLight(mContext));
            holder.tvText.setText(Html.fromHtml(news.getTeaserText()));
        } else {
            holder.tvText.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this holder and item, so a tap always acts on what
        // the card currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewsRecyclerAdapter.this.isTablet) {
                    // Un-highlights the previous selection before moving it to this card; outside
                    // tablet mode the highlight is left alone and only navigation happens.
                    if (lastSelectedHolder != null) {
                        lastSelectedHolder.newsRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_300));
                    }

                    lastSelectedHolder = holder;
                    lastSelectedNews = news;
                    holder.newsRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
                }
                NewsDetailActivity.navigate(mContext, newsFragment, news);
            }
        });

        if (holder.layoutNewsBlog != null) {
            holder.layoutNewsBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.openLinkInBrowser(news.getBlog_url(), mContext);
                }
            });
        }
        if (holder.layoutNewsShare != null) {
            holder.layoutNewsShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Actions.shareText(news.getTitle(), news.getBlog_url(), mContext);
                }
            });
        }

        // An empty image name, or one containing "no-image", hides the image; otherwise Glide
        // loads it center-inside with a cross-fade, and the view is made visible again for
        // recycled holders.
        if (!news.getImage_name().isEmpty() && !news.getImage_name().contains("no-image")) {
            holder.ivMainImage.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            options.centerInside();

            Glide.with(mContext)
                    .load(news.getImage_name())
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivMainImage);
        } else {
            holder.ivMainImage.setVisibility(View.GONE);
        }
    }

    private int convertDpToPx(int dp, DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics
        ));
    }

    private int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    /**
     * Looks up each view once when the holder is created, and later binds reuse these references
     * instead of searching the row again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        LinearLayout newsRootLayout;

        LinearLayout layoutNewsBlog;
        LinearLayout layoutNewsShare;
        LinearLayout layoutNewsHeader;

        ImageView ivNewsBlog;
        ImageView ivNewsShare;

        TextView tvTitle;
        TextView tvShare;
        TextView tvBlog;
        TextView tvNewsCategory;
        TextView tvNewsTimeSincePost;
        TextView tvText;

        ImageView ivMainImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            newsRootLayout = itemView.findViewById(R.id.newsRootLayout);

            layoutNewsBlog = itemView.findViewById(R.id.layoutNewsBlog);
            layoutNewsShare = itemView.findViewById(R.id.layoutNewsShare);
            layoutNewsHeader = itemView.findViewById(R.id.llNewsHeader);

            ivNewsBlog = itemView.findViewById(R.id.ivNewsBlog);
            ivNewsShare = itemView.findViewById(R.id.ivNewsShare);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvShare = itemView.findViewById(R.id.tvShare);
            tvBlog = itemView.findViewById(R.id.tvBlog);
            tvNewsCategory = itemView.findViewById(R.id.newsCategoryName);
            tvNewsTimeSincePost = itemView.findViewById(R.id.tvNewsTimeSincePost);
            tvText = itemView.findViewById(R.id.tvText);

            ivMainImage = itemView.findViewById(R.id.ivMainImage);
        }

        /**
         * Cancels any animation running on the card's root layout.
         */
        public void clearAnimation() {
            newsRootLayout.clearAnimation();
        }
    }
}
