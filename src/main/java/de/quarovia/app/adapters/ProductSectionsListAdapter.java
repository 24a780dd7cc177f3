/*
 * Lists a product's sections, using each feature's PropertyStyle id as the view type. Section
 * features show a bold title above HTML loaded into a web view. Website features show either a
 * YouTube thumbnail with a play icon or a button in the primary color, and both open the feature's
 * value in the browser through Actions. Features of any other style get an empty View and are not
 * bound. Both holder types fill their fields through ButterKnife in their constructors.
 */
package de.quarovia.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.models.Product;
import de.quarovia.app.models.ProductFeature;
import de.quarovia.app.models.enums.PropertyStyle;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.HtmlHelper;
import de.quarovia.app.utils.Utils;

public class ProductSectionsListAdapter extends RecyclerView.Adapter<ProductSectionsListAdapter.BaseViewHolder> {

    /**
     * YouTube thumbnails are scaled into a 200 x 200 box by both BitmapTransform and Picasso's
     * resize.
     */
    private static final int MAX_WIDTH = 200;
    private static final int MAX_HEIGHT = 200;
    private Product product;
    private LayoutInflater inflater;
    /**
     * Cast to BaseActivity when a link is clicked, so link rows need a BaseActivity here.
     */
    private Activity context;

    public ProductSectionsListAdapter(Activity context, Product product) {
        this.context = context;
        this.product = product;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the style's id so onCreateViewHolder can map it back with PropertyStyle.fromId;
        // getPropertyStyle must not return null.
        ProductFeature productFeature = product.getProductSections().get(position);
        return productFeature.getPropertyStyle().id();
    }

    @Override
    public int getItemCount() {
        return product.getProductSections().size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only Section and Website get their own layouts; other styles get an empty row.
        if (PropertyStyle.fromId(viewType) == PropertyStyle.Section) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_section, parent, false);
            return new SectionViewHolder(view);
        } else if (PropertyStyle.fromId(viewType) == PropertyStyle.Website) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_website, parent, false);
            return new WebsiteViewHolder(view);
        }
        // onBindViewHolder does nothing for these rows, since their style matches neither of its
        // branches.
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final ProductFeature productSection = product.getProductSections().get(position);

        // The style checked here is the one getItemViewType returned for this position, so the
        // cast matches the holder created for that type.
        if (productSection.getPropertyStyle() == PropertyStyle.Section) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.tvTitle.setText(productSection.getTitle());
            sectionViewHolder.tvTitle.setTypeface(Fonts.getBold(context));
            // The section's value is treated as HTML and loaded into the web view by HtmlHelper.
            HtmlHelper.loadHtmlData(context, sectionViewHolder.wvText, productSection.getValue());
        } else if (productSection.getPropertyStyle() == PropertyStyle.Website) {
            WebsiteViewHolder websiteViewHolder = (WebsiteViewHolder) holder;
            websiteViewHolder.tvOpenWebsite.setText(productSection.getTitle());
            if (productSection.getValue().startsWith("https://www.youtube.com/watch?v=")) {
                // Both visibilities are set in each branch because a recycled holder may come from
                // a row of the other kind.
                websiteViewHolder.llWebsiteButton.setVisibility(View.GONE);
                websiteViewHolder.flYoutubeVideoLayout.setVisibility(View.VISIBLE);
                Picasso.get().load("http://img.youtube.com/vi/" + productSection.getValue().replace("https://www.youtube.com/watch?v=", "") + "/0.jpg")
                        .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                        .resize(MAX_WIDTH, MAX_HEIGHT)
                        .centerInside()
                        .placeholder(R.drawable.image_load_progress_animation)
                        .into(websiteViewHolder.ivYoutubeView);
                // A white play icon is drawn over the thumbnail.
                websiteViewHolder.ivIconOverImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_play_arrow_white_48dp));
                websiteViewHolder.ivIconOverImage.setColorFilter(this.context.getResources().getColor(R.color.md_white_1000));
                websiteViewHolder.ivYoutubeView.setClickable(true);
                // Tapping the thumbnail opens the full watch URL, not the image URL.
                websiteViewHolder.ivYoutubeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Actions.openLinkInBrowser(productSection.getValue(), (BaseActivity) context);
                    }
                });
            } else {
                websiteViewHolder.flYoutubeVideoLayout.setVisibility(View.GONE);
                websiteViewHolder.llWebsiteButton.setVisibility(View.VISIBLE);
                // The button takes the app's primary color, and a tap opens the value as a link.
                websiteViewHolder.llWebsiteButton.setBackgroundColor(Utils.getPrimaryColor(context));
                websiteViewHolder.llWebsiteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Actions.openLinkInBrowser(productSection.getValue(), (BaseActivity) context);
                    }
                });
            }
        }
    }

    /**
     * Common holder type; also used as is for rows whose style has no layout.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class WebsiteViewHolder extends BaseViewHolder {
        @BindView(R.id.tvOpenWebsite)
        public TextView tvOpenWebsite;
        @BindView(R.id.llWebsiteButton)
        public LinearLayout llWebsiteButton;
        @BindView(R.id.ivYoutubeView)
        public ImageView ivYoutubeView;
        @BindView(R.id.ivIconOverImage)
        public ImageView ivIconOverImage;
        @BindView(R.id.flYoutubeVideoLayout)
        public FrameLayout flYoutubeVideoLayout;

        /**
         * ButterKnife fills the annotated fields before they are used; the typeface is set once
         * per holder since it does not depend on the row.
         */
        public WebsiteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvOpenWebsite.setTypeface(Fonts.getRegular(itemView.getContext()));
        }
    }

    public static class SectionViewHolder extends BaseViewHolder {
        @BindView(R.id.wvText)
        public FixedScrollingWebView wvText;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.llTitle)
        public LinearLayout llTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
