/*
 * Shows news feed posts as cards with the time since posting, the message with hashtags colored,
 * and a preview of the first attachment. onBindViewHolder hides the play icon, loads the preview
 * with Glide and, once the image is ready, shows the play icon if that attachment is a video.
 * Tapping the preview opens all photo attachments in an image viewer, or, when the post has no
 * photos, opens the video link in a browser through Actions.
 */
package de.quarovia.app.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.stfalcon.frescoimageviewer.ImageViewer;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.fragments.FacebookNewsFeedFragment;
import de.quarovia.app.models.FacebookAttachment;
import de.quarovia.app.models.FacebookNewsFeedItem;
import de.quarovia.app.models.enums.FacebookAttachmentType;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.GlideApp;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class FacebookNewsFeedRecyclerAdapter extends RecyclerView.Adapter<FacebookNewsFeedRecyclerAdapter.ViewHolder> {
    private ArrayList<FacebookNewsFeedItem> facebookNewsFeedItems;
    private BaseActivity mContext;
    private FacebookNewsFeedFragment newsFragment;

    public FacebookNewsFeedRecyclerAdapter(BaseActivity mContext, FacebookNewsFeedFragment newsFragment, ArrayList<FacebookNewsFeedItem> facebookNewsFeedItems) {
        this.mContext = mContext;
        this.facebookNewsFeedItems = facebookNewsFeedItems;
        this.newsFragment = newsFragment;
    }

    @Override
    public FacebookNewsFeedRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facebook_newsfeed, parent, false);
        return new FacebookNewsFeedRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FacebookNewsFeedRecyclerAdapter.ViewHolder currentHolder, int position) {
        //get the data according to position
        final FacebookNewsFeedItem newsFeedItem = facebookNewsFeedItems.get(position);

        PrettyTime pt = new PrettyTime();
        // PrettyTime.format turns the creation time into relative text measured from now.
        currentHolder.tvFacebookNewsTimeSincePost.setText(pt.format(newsFeedItem.getCreatedAt().toDate()));
        currentHolder.tvFacebookNewsTimeSincePost.setBackgroundColor(Utils.getPrimaryColor(mContext));

        // Null or whitespace-only messages hide the text view; the else branch sets it visible
        // again because the holder may come from a hidden row.
        if (newsFeedItem.getMessage() == null || newsFeedItem.getMessage().trim().isEmpty()) {
            currentHolder.tvText.setVisibility(View.GONE);
        } else {
            currentHolder.tvText.setVisibility(View.VISIBLE);
            currentHolder.tvText.setTypeface(Fonts.getLight(mContext));
            // Lets link spans in the text react to taps; the hashtag spans added below only set a
            // color.
            currentHolder.tvText.setMovementMethod(LinkMovementMethod.getInstance());

            SpannableString ss = new SpannableString(newsFeedItem.getMessage());
            // A hashtag is '#' followed by ASCII letters, digits, '_' or '-'; in "Sale
            // #summer_sale! #Ä" only "#summer_sale" matches, because '!' ends it and 'Ä' is
            // outside the class.
            Pattern pattern = Pattern.compile("#([A-Za-z0-9_-]+)");// match a hashtag
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                // Each match is colored from its '#' through its last character.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3658A6")), matcher.start(), matcher.end(), 0);// set color
            }

            currentHolder.tvText.setText(ss);
        }

        // getAttachments() must not be null. Only the first attachment is loaded as the preview.
        // The play icon stays hidden until a video preview has loaded.
        currentHolder.ivIconOverImage.setVisibility(View.GONE);
        if (!newsFeedItem.getAttachments().isEmpty()) {
            currentHolder.ivMainImage.setVisibility(View.VISIBLE);
            // load the first attachment
            final FacebookAttachment firstAttachment = newsFeedItem.getAttachments().get(0);
            RequestOptions options = new RequestOptions();
            options.centerInside();

            GlideApp.with(mContext)
                    .load(firstAttachment.getMedia())
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.error_image_load)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and show the error drawable; the
                            // play icon stays hidden from the reset made before loading.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // load 'play' Icon onto image, if its a video
                            if (firstAttachment.getAttachmentType() == FacebookAttachmentType.VideoInline
                                    || firstAttachment.getAttachmentType() == FacebookAttachmentType.VideoShareYoutube) {
                                currentHolder.ivIconOverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play_arrow_white_48dp));
                                currentHolder.ivIconOverImage.setColorFilter(mContext.getResources().getColor(R.color.md_white_1000));
                                currentHolder.ivIconOverImage.setVisibility(View.VISIBLE);
                            } else {
                                currentHolder.ivIconOverImage.setVisibility(View.GONE);
                            }
                            // Returning false lets Glide put the drawable into ivMainImage itself;
                            // this callback only toggles the play icon.
                            return false;
                        }
                    })
                    .into(currentHolder.ivMainImage);

            currentHolder.ivMainImage.setClickable(true);
            currentHolder.ivMainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // start gallery view, only load images
                    ArrayList<String> images = new ArrayList<>();
                    // An empty string means no video was found; it is compared with "" below, not
                    // with null.
                    String videoUrl = "";
                    // Photos and cover photos are collected in order; for videos only the URL of
                    // the last one seen is kept, so two videos leave the second one's URL.
                    for (FacebookAttachment fba : newsFeedItem.getAttachments()) {
                        if (fba.getAttachmentType() == FacebookAttachmentType.Photo || fba.getAttachmentType() == FacebookAttachmentType.CoverPhoto) {
                            images.add(fba.getMedia());
                        } else if (fba.getAttachmentType() == FacebookAttachmentType.VideoInline
                                || fba.getAttachmentType() == FacebookAttachmentType.VideoShareYoutube) { // video
                            videoUrl = fba.getUrl();
                        }
                    }
                    // Photos win over video: a post with one photo and one video opens the viewer
                    // with just the photo, and a post with neither does nothing on tap.
                    if (!images.isEmpty()) { // open images in image viewer
                        // The viewer starts at the first collected photo, which need not be the
                        // attachment shown as the preview.
                        new ImageViewer.Builder(mContext, images).setStartPosition(0).show();
                    } else if (!"".equals(videoUrl)) {
                        // open video link
                        Actions.openLinkInBrowser(videoUrl, mContext);
                    }
                }
            });
        } else {
            // With no attachments the image is hidden, so a click listener a recycled holder may
            // still carry cannot receive taps.
            currentHolder.ivMainImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return facebookNewsFeedItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout facebookNewsRootLayout;
        TextView tvFacebookNewsTimeSincePost;
        TextView tvText;
        ImageView ivMainImage;
        ImageView ivIconOverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            facebookNewsRootLayout = (LinearLayout) itemView.findViewById(R.id.facebookNewsRootLayout);
            tvFacebookNewsTimeSincePost = (TextView) itemView.findViewById(R.id.tvFacebookNewsTimeSincePost);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
            ivMainImage = (ImageView) itemView.findViewById(R.id.ivMainImage);
            ivIconOverImage = (ImageView) itemView.findViewById(R.id.ivIconOverImage);
        }
    }
}
