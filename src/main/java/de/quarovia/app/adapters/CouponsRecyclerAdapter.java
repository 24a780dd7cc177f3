/*
 * Binds coupons to cards showing a title, an optional image and a line saying how long the coupon
 * stays valid. onBindViewHolder rebuilds every part of the row on each call, coloring the header
 * and validity line with the app's primary color. A tap opens the coupon's detail screen through
 * CouponDetailActivity.navigate, together with the fragment given to the constructor. The list can
 * be read or swapped through getCoupons and setCoupons, and binding always reads whichever list is
 * current.
 */
package de.quarovia.app.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.CouponDetailActivity;
import de.quarovia.app.fragments.CouponsFragment;
import de.quarovia.app.interfaces.NewsOnClickListeners;
import de.quarovia.app.models.Coupon;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.ocpsoft.prettytime.PrettyTime;

public class CouponsRecyclerAdapter extends RecyclerView.Adapter<CouponsRecyclerAdapter.ViewHolder> {
    private ArrayList<Coupon> couponArrayList;
    private BaseActivity mContext;
    private NewsOnClickListeners newsOnClickListeners;
    private int lastPosition;
    private CouponsFragment couponsFragment;

    public CouponsRecyclerAdapter(BaseActivity mContext, CouponsFragment couponsFragment, ArrayList<Coupon> couponArrayList) {
        this.mContext = mContext;
        this.couponArrayList = couponArrayList;
        this.couponsFragment = couponsFragment;
    }

    // Upper bound for the loaded image size
    private static final int MAX_WIDTH = 2048;
    private static final int MAX_HEIGHT = 2048;
    int size = (int) Math.ceil(Math.sqrt((MAX_WIDTH * MAX_HEIGHT)));

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter shows.
     */
    public ArrayList<Coupon> getCoupons() {
        return couponArrayList;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must do that
     * for rows to update.
     */
    public void setCoupons(ArrayList<Coupon> coupons) {
        couponArrayList = coupons;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //get the data according to position
        final Coupon currentCoupon = couponArrayList.get(position);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        PrettyTime pt = new PrettyTime();
        String validLead = mContext.getString(R.string.only_until);
        String validEnd = mContext.getString(R.string.valid);
        // Built as the only_until text, a space, the PrettyTime duration until validUntil, a
        // space, then the valid text; a coupon ending in three days reads as the lead text, a
        // three-day duration, then the trailing text.
        String validUntil = validLead + " " + pt.formatDuration(currentCoupon.getValidUntil().toDate()) + " " + validEnd;
        holder.tvCouponValidity.setText(validUntil);
        holder.tvCouponValidity.setBackgroundColor(Utils.getPrimaryColor(mContext));
        holder.llHeader.setBackgroundColor(Utils.getPrimaryColor(mContext));

        holder.tvTitle.setTypeface(Fonts.getRegular(mContext));
        holder.tvTitle.setText(currentCoupon.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the coupon captured at bind time, passing along the
                // fragment given to the constructor.
                CouponDetailActivity.navigate(mContext, couponsFragment, currentCoupon);
            }
        });

        // An empty image string or one containing "no-image" means the row has no image, and the
        // title gets a top margin instead; getImage() must not return null.
        if (!currentCoupon.getImage().isEmpty() && !currentCoupon.getImage().contains("no-image")) {
            holder.ivMainImage.setVisibility(View.VISIBLE);
            // Restores the inflated title params, since a recycled holder may still hold the
            // margin params set in the else branch.
            holder.tvTitle.setLayoutParams(holder.titleLayoutParams);
            Picasso.get()
                    .load(currentCoupon.getImage())
                    .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                    .resize(MAX_WIDTH, MAX_HEIGHT)
                    .centerInside()
                    .into(holder.ivMainImage);
        } else {
            holder.ivMainImage.setVisibility(View.GONE);
            //Overwrites Margin Params to have top margin
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(holder.tvTitle.getLayoutParams());
            marginParams.setMargins(convertDpToPx(8, metrics), convertDpToPx(8, metrics), convertDpToPx(8, metrics), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
            holder.tvTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rounds dp to whole pixels for the screen density; 8dp becomes 24px at density 3.0.
     */
    private int convertDpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    private int getColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }

    @Override
    public int getItemCount() {
        return couponArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout couponRootLayout;
        TextView tvTitle;
        TextView tvCouponValidity;
        ImageView ivMainImage;
        LinearLayout llHeader;
        /**
         * Inflated title params, kept for restoring when an image row is bound into a holder that
         * last showed a no-image row.
         */
        ViewGroup.LayoutParams titleLayoutParams;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            couponRootLayout = (LinearLayout) itemView.findViewById(R.id.couponRootLayout);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvCouponValidity = (TextView) itemView.findViewById(R.id.tvCouponValidity);
            ivMainImage = (ImageView) itemView.findViewById(R.id.ivMainImage);
            llHeader = (LinearLayout) itemView.findViewById(R.id.llHeader);
            titleLayoutParams = tvTitle.getLayoutParams();
        }

        /**
         * Stops any animation currently running on the card's root layout.
         */
        public void clearAnimation() {
            couponRootLayout.clearAnimation();
        }
    }
}
