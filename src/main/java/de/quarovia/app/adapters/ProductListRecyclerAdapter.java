/*
 * Shows product overviews as rows with a name, an optional "new" label, an optional image and one
 * text line per key/value item, and on tablets keeps one product highlighted. The constructor sets
 * tablet mode by looking for a detail fragment, in the fragment's child fragment manager when a
 * fragment is given, else in the activity's support fragment manager. Each bind colors the row by
 * comparing its product id with the static lastSelectedProduct, shared by every instance of this
 * adapter, and records the holder showing it in lastSelectedHolder. A tap moves the highlight on
 * tablets and then passes product and category to ProductDetailActivity.navigate;
 * resetLastSelectedHolder lets position 0 become the default selection again.
 */
package de.quarovia.app.adapters;

import android.support.v7.widget.RecyclerView;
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
import de.quarovia.app.activity.ProductDetailActivity;
import de.quarovia.app.activity.ProductListActivity;
import de.quarovia.app.fragments.ProductListFragment;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.models.ProductOverview;
import de.quarovia.app.models.ProductShowItem;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ViewHolder> {

    private static final int MAX_HEIGHT = 500;
    private static final int MAX_WIDTH = 500;
    private BaseActivity mContext;
    private ArrayList<ProductOverview> productOverviewArrayList;
    private ProductListFragment productListFragment;
    private ProductListActivity productListActivity;
    private ProductCategory productCategory;
    /**
     * Holder last painted grey_400; the click listener repaints it grey_300 when another product
     * is picked, even if it has been recycled to another row.
     */
    private ViewHolder lastSelectedHolder;

    /**
     * Static, so the selection is shared across instances; rows are matched by getId with equals,
     * so the selected product's id must not be null.
     */
    private static ProductOverview lastSelectedProduct;
    private Boolean isTablet = false;

    /**
     * After this, on a tablet, the next bind of position 0 selects the first product by default.
     */
    public void resetLastSelectedHolder() {
        this.lastSelectedHolder = null;
        lastSelectedProduct = null;
    }

    /**
     * Either the fragment or the activity may be null; both go on to
     * ProductDetailActivity.navigate as they are.
     */
    public ProductListRecyclerAdapter(BaseActivity context, ProductListFragment productListFragment, ProductListActivity productListActivity, ArrayList<ProductOverview> productOverviewArrayList, ProductCategory productCategory) {
        this.mContext = context;
        this.productOverviewArrayList = productOverviewArrayList;
        this.productListFragment = productListFragment;
        this.productListActivity = productListActivity;
        this.productCategory = productCategory;
        // With both fragment and activity null the lookup yields null and isTablet is false.
        this.isTablet = (productListFragment != null ? productListFragment.getChildFragmentManager().findFragmentById(R.id.productDetailFragment) :
                (productListActivity != null ? productListActivity.getSupportFragmentManager().findFragmentById(R.id.productDetailFragment) : null)) != null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_overview, parent, false));
    }

    int size = (int) Math.ceil(Math.sqrt(MAX_HEIGHT * MAX_WIDTH));

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductOverview product = productOverviewArrayList.get(position);

        // Default selection: on a tablet with nothing selected, the row at position 0 becomes the
        // selection and gets grey_400.
        if (position == 0 && lastSelectedHolder == null && lastSelectedProduct == null && isTablet) {
            this.lastSelectedHolder = holder;
            lastSelectedProduct = product;
            holder.productRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_400));
        }

        // Repainted on every bind because recycled holders keep the previous product's color; the
        // holder showing the selected product becomes lastSelectedHolder. With no selection
        // neither branch runs.
        if (lastSelectedProduct != null && product != null && !lastSelectedProduct.getId().equals(product.getId())) {
            holder.productRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_300));
        } else if (lastSelectedProduct != null && product != null && lastSelectedProduct.getId().equals(product.getId())) {
            holder.productRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_400));
            this.lastSelectedHolder = holder;
        }

        // Content, image and listener are set only inside this block, which runs when the shown
        // text is not the same object as the name; the coloring above runs regardless.
        if (holder.tvProductName.getText() != product.getName()) {
            holder.tvProductName.setTypeface(Fonts.getRegular(mContext));
            holder.tvProductName.setText(product.getName());

            // The label is hidden in the else branch so a recycled row does not keep it from a new
            // product.
            if (product.isNew()) {
                holder.tvNewLabel.setVisibility(View.VISIBLE);
                holder.tvNewLabel.setTypeface(Fonts.getRegular(mContext));
                holder.tvNewLabel.setBackgroundColor(Utils.getPrimaryColor(mContext));
            } else {
                holder.tvNewLabel.setVisibility(View.GONE);
            }

            // The image is shown only for a non-empty URL, on a white background, loaded by Glide
            // with centerInside and a cross-fade; getImageUrl must not return null.
            if (!product.getImageUrl().isEmpty()) {
                holder.ivProductPicture.setVisibility(View.VISIBLE);
                holder.ivProductPicture.setBackgroundColor(this.mContext.getResources().getColor(R.color.md_white_1000));

                RequestOptions options = new RequestOptions();
                options.centerInside();

                Glide.with(mContext).load(product.getImageUrl()).apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.ivProductPicture);
            } else {
                holder.ivProductPicture.setVisibility(View.GONE);
            }

            // Removes the lines left from the product this holder showed before, then adds one
            // 12sp line per item, e.g. key "Weight" and value "2 kg" give "Weight: 2 kg". With no
            // items the container stays empty.
            holder.llTextViewHolder.removeAllViews();
            for (ProductShowItem productShowItem : product.getProductShowItems()) {
                TextView tvItem = new TextView(mContext);
                tvItem.setText(productShowItem.getKey() + ": " + productShowItem.getValue());
                tvItem.setTextSize(12f);
                tvItem.setTypeface(Fonts.getRegular(mContext));
                tvItem.setTextColor(mContext.getResources().getColor(R.color.secondary_text));
                holder.llTextViewHolder.addView(tvItem);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tablets the old row returns to grey_300 before this one becomes the
                    // selection and turns grey_400.
                    if (isTablet) {
                        if (lastSelectedHolder != null) {
                            lastSelectedHolder.productRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_300));
                        }
                        lastSelectedHolder = holder;
                        lastSelectedProduct = product;
                        holder.productRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
                    }

                    // Runs on phones and tablets alike; tablet mode only adds the highlight.
                    ProductDetailActivity.navigate(mContext, productListFragment, productListActivity, product, productCategory);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return productOverviewArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout llTextViewHolder, productRootLayout;
        TextView tvProductName, tvNewLabel;
        ImageView ivProductPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.llTextViewHolder = itemView.findViewById(R.id.llTextViewHolder);
            this.productRootLayout = itemView.findViewById(R.id.productRootLayout);
            this.tvProductName = itemView.findViewById(R.id.tvProductName);
            this.tvNewLabel = itemView.findViewById(R.id.tvNewLabel);
            this.ivProductPicture = itemView.findViewById(R.id.ivProductPicture);
        }
    }

}
