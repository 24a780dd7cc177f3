/*
 * Shows product categories as a grid or list of cards, each with an image loaded by Glide and the
 * category name. The adapter keeps the category list it is given and reads it by position on every
 * bind, so the list must not change without the adapter being notified. A single click listener is
 * passed in from outside and attached to every card when it is created; the adapter itself does
 * not say which category was tapped.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;
import de.quarovia.app.models.ProductCategory;

import java.util.ArrayList;

public class RootProductCategoryRecyclerAdapter extends RecyclerView.Adapter<RootProductCategoryRecyclerAdapter.GroupViewHolder> {

    ArrayList<ProductCategory> groups;
    Context context;
    /**
     * One listener instance serves every card, so the receiver must work out the tapped category
     * from the clicked View, for example through the RecyclerView's child position.
     */
    View.OnClickListener onItemClickListener;

    public RootProductCategoryRecyclerAdapter(Context context, View.OnClickListener onClickListener, ArrayList<ProductCategory> groups) {
        this.groups = groups;
        this.context = context;
        this.onItemClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_group_catalog, parent, false);
        // The listener is set once per created view, not per bind, so recycled views keep it while
        // showing other categories.
        item.setOnClickListener(onItemClickListener);
        return new GroupViewHolder(item);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        // centerCrop fills the image view and trims the overflow, so images with different aspect
        // ratios all fill the same card size.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // Glide is bound to the item view's context, so loads follow that screen's lifecycle;
        // into() on a recycled ImageView replaces the earlier request for that view.
        Glide.with(holder.context)
                .load(groups.get(position).getImageUrl())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);
        holder.tvGroupName.setText(groups.get(position).getName());
        if ("unibaskets".equals("gardinia") && groups.get(position).getParentId() <= 0) {
            holder.tvGroupName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so RecyclerView can recycle any card for any position.
        return 1;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        Context context;
        public ImageView image;
        TextView tvGroupName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // This context comes from the inflated item view, so Glide requests in
            // onBindViewHolder are tied to the screen that hosts the list.
            context = itemView.getContext();
            image = (ImageView) itemView.findViewById(R.id.image);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
        }
    }
}
