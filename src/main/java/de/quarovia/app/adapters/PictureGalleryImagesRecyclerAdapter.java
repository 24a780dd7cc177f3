/*
 * Shows a list of image URLs, each loaded by Glide with center cropping and a cross-fade. The
 * caller passes in one click listener, which is attached to each item view when it is created.
 * That listener receives only the clicked view, not a position.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;

import java.util.ArrayList;

public class PictureGalleryImagesRecyclerAdapter extends RecyclerView.Adapter<PictureGalleryImagesRecyclerAdapter.GroupViewHolder> {

    ArrayList<String> imageUrls;
    Context context;

    View.OnClickListener onItemClickListener;

    public PictureGalleryImagesRecyclerAdapter(Context context, View.OnClickListener onItemClickListener, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_picture_gallery_image, parent, false);

        // Set once per created view rather than on each bind, since the same listener serves every
        // position.
        view.setOnClickListener(onItemClickListener);

        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // Uses the context saved from the item view when the holder was made, not the adapter's
        // context field.
        Glide.with(holder.context)
                .load(imageUrls.get(position))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        Context context;

        public GroupViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type lets any holder be reused for any position.
        return 1;
    }
}
