/*
 * Binds a list of app entries to rows that show the app name and, when one exists, a scaled icon.
 * A tap on a row passes the entry's token to selectApp on the hosting activity, which is cast to
 * AppSelectionActivity, so mContext must be that activity or the tap throws ClassCastException.
 * Each row switches between two title layouts: the inflated one when an icon shows, and one with
 * 8dp left, top and right margins when it does not.
 */
package de.quarovia.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.activity.AppSelectionActivity;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.models.AppBackendItem;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

public class AppsRecyclerAdapter extends RecyclerView.Adapter<AppsRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor, so edits the caller makes to this list are what
     * getItemCount and onBindViewHolder read.
     */
    private ArrayList<AppBackendItem> appBackendItemArrayList;
    private BaseActivity mContext;
    private Boolean isTablet = false;
    private ViewHolder lastSelectedHolder;

    public void resetLastSelectedHolder() {
        lastSelectedHolder = null;
    }

    public AppsRecyclerAdapter(BaseActivity mContext, ArrayList<AppBackendItem> appBackendItemArrayList) {
        this.mContext = mContext;
        this.appBackendItemArrayList = appBackendItemArrayList;
    }

    // Upper bound for the loaded icon size
    private static final int MAX_WIDTH = 512;
    private static final int MAX_HEIGHT = 512;
    int size = (int) Math.ceil(Math.sqrt((MAX_WIDTH * MAX_HEIGHT)));

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_backend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //get the data according to position
        final AppBackendItem currentAppBackendItem = appBackendItemArrayList.get(position);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        // The whole bind is skipped when the title already holds the very object returned by
        // getName(); this is a reference comparison, so equal text held in a different object
        // still triggers a full rebind.
        if (holder.tvAppTitle.getText() != currentAppBackendItem.getName()) {
            holder.tvAppTitle.setTypeface(Fonts.getBold(mContext));
            holder.tvAppTitle.setText(currentAppBackendItem.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ((AppSelectionActivity) mContext).selectApp(currentAppBackendItem.getToken());
                }
            });

            // An empty icon string or one containing "no-image" counts as no icon; getIcon() must
            // not return null here.
            if (!currentAppBackendItem.getIcon().isEmpty() && !currentAppBackendItem.getIcon().contains("no-image")) {
                holder.ivAppIcon.setVisibility(View.VISIBLE);
                // Restores the title params captured when the holder was created, undoing the
                // margin params a recycled holder may carry from the no-icon branch.
                holder.tvAppTitle.setLayoutParams(holder.titleLayoutParams);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                Picasso.get()
                        .load(currentAppBackendItem.getIcon())
                        .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                        .resize(MAX_WIDTH, MAX_HEIGHT)
                        .centerInside()
                        .into(holder.ivAppIcon);
            } else {
                holder.ivAppIcon.setVisibility(View.GONE);
                //Overwrites Margin Params to have top margin
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(holder.tvAppTitle.getLayoutParams());
                marginParams.setMargins(convertDpToPx(8, metrics), convertDpToPx(8, metrics), convertDpToPx(8, metrics), 0);
                // Copies the width, height and new margins into LinearLayout params before
                // assigning them to the title.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
                holder.tvAppTitle.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen, rounding to
     * nearest; 8dp is 16px at density 2.0 and 12px at density 1.5.
     */
    private int convertDpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    @Override
    public int getItemCount() {
        return appBackendItemArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout appBackendItemRootLayout;
        TextView tvAppTitle;
        ImageView ivAppIcon;
        /**
         * The title's layout params as inflated, kept so an icon row can restore them after the
         * no-icon branch replaced them.
         */
        ViewGroup.LayoutParams titleLayoutParams;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            appBackendItemRootLayout = (LinearLayout) itemView.findViewById(R.id.app_backend_item_root_layout);
            tvAppTitle = (TextView) itemView.findViewById(R.id.tvAppTitle);
            ivAppIcon = (ImageView) itemView.findViewById(R.id.ivAppIcon);
            titleLayoutParams = tvAppTitle.getLayoutParams();
        }
    }
}
