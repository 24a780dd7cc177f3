/*
 * Shows picture galleries as rows with a title, a picture count and an optional preview image, and
 * on tablets keeps one row highlighted as the current selection. The constructor sets tablet mode
 * when the fragment's child fragment manager holds a detail fragment. onBindViewHolder fills each
 * row and colors it by comparing the gallery's id with lastSelectedPictureGallery, which is static
 * and so shared by every instance of this adapter, while lastSelectedHolder remembers the row view
 * painted as selected. A tap moves the highlight on tablets, then passes the gallery to
 * PictureGalleryDetailActivity.navigate; resetLastSelectedHolder clears both so position 0 becomes
 * the default selection again.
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

import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.PictureGalleryDetailActivity;
import de.quarovia.app.fragments.PictureGalleryFragment;
import de.quarovia.app.models.PictureGallery;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.ColorHelper;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class PictureGalleryRecyclerAdapter extends RecyclerView.Adapter<PictureGalleryRecyclerAdapter.ViewHolder> {

    /**
     * Preview images are scaled into a 720 x 320 pixel box: both values go to BitmapTransform and
     * to Picasso's resize with centerInside.
     */
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 320;
    private BaseActivity mContext;
    private ArrayList<PictureGallery> pictureGalleryArrayList;
    private PictureGalleryFragment pictureGalleryFragment;
    /**
     * Holder last painted grey_400; the click listener repaints it grey_300 when another row is
     * chosen. RecyclerView recycles holders, so by then it may show a different gallery.
     */
    private ViewHolder lastSelectedHolder;

    /**
     * Static, so the selection is shared by all instances; rows are matched to it by id, not by
     * holder, because holders move between positions.
     */
    private static PictureGallery lastSelectedPictureGallery;
    private Boolean isTablet = false;
    int size = (int) Math.ceil(Math.sqrt(MAX_HEIGHT * MAX_WIDTH));

    /**
     * After this, on a tablet, the next bind of position 0 selects the first gallery by default.
     */
    public void resetLastSelectedHolder() {
        this.lastSelectedHolder = null;
        lastSelectedPictureGallery = null;
    }

    public PictureGalleryRecyclerAdapter(BaseActivity context, PictureGalleryFragment fragment, ArrayList<PictureGallery> pictureGalleryArrayList) {
        this.mContext = context;
        this.pictureGalleryArrayList = pictureGalleryArrayList;
        this.pictureGalleryFragment = fragment;
        // On phones the lookup returns null, isTablet stays false and no row is ever highlighted.
        this.isTablet = pictureGalleryFragment.getChildFragmentManager().findFragmentById(R.id.pictureGalleryDetailFragment) != null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_picture_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PictureGallery pictureGallery = pictureGalleryArrayList.get(position);

        // Default selection: on a tablet with nothing selected, the row bound at position 0
        // becomes the selection and gets grey_400.
        if (position == 0 && lastSelectedHolder == null && lastSelectedPictureGallery == null && isTablet) {
            this.lastSelectedHolder = holder;
            lastSelectedPictureGallery = pictureGallery;
            holder.pictureGalleryRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_400));
        }

        // Runs on every bind because a recycled holder keeps the color of the gallery it showed
        // before. Unselected rows get grey_300, and the selected gallery gets grey_400 and makes
        // this holder lastSelectedHolder. With no selection, as on a phone, neither branch runs.
        if (lastSelectedPictureGallery != null && pictureGallery != null && lastSelectedPictureGallery.getId() != pictureGallery.getId()) {
            holder.pictureGalleryRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_300));
        } else if (lastSelectedPictureGallery != null && pictureGallery != null && lastSelectedPictureGallery.getId() == pictureGallery.getId()) {
            holder.pictureGalleryRootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.grey_400));
            this.lastSelectedHolder = holder;
        }

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Text, listener and image are set only inside this block, which runs when the shown text
        // is not the same object as the title; the coloring above runs on every bind.
        if (holder.tvTitle.getText() != pictureGallery.getTitle()) {
            holder.tvTitle.setTypeface(Fonts.getBold(mContext));
            holder.tvTitle.setText(pictureGallery.getTitle());
            // Both labels use the app's primary color at half alpha as background.
            holder.tvTitle.setBackgroundColor(ColorHelper.adjustAlpha(Utils.getPrimaryColor(mContext), 0.5f));

            holder.tvNumberPictures.setTypeface(Fonts.getBold(mContext));
            // For example 12 images gives "12 " followed by the localized pictures string.
            holder.tvNumberPictures.setText(pictureGallery.getImageNumber() + " " + mContext.getString(R.string.common_pictures));
            holder.tvNumberPictures.setBackgroundColor(ColorHelper.adjustAlpha(Utils.getPrimaryColor(mContext), 0.5f));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tablets the old row goes back to grey_300 before this row gets grey_400
                    // and becomes the stored selection, so one visible row at a time is
                    // highlighted.
                    if (isTablet) {
                        if (lastSelectedHolder != null) {
                            lastSelectedHolder.pictureGalleryRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_300));
                        }
                        lastSelectedHolder = holder;
                        lastSelectedPictureGallery = pictureGallery;
                        holder.pictureGalleryRootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_400));
                    }

                    // Runs on phones and tablets alike; tablet mode only adds the highlight.
                    PictureGalleryDetailActivity.navigate(mContext, pictureGalleryFragment, pictureGallery);
                }
            });

            // A preview is shown only for a non-empty URL not containing "no-image"; isEmpty is
            // called on the URL, so it must not be null.
            if (!pictureGallery.getPreviewImageUrl().isEmpty() && !pictureGallery.getPreviewImageUrl().contains("no-image")) {
                holder.ivPreviewImage.setVisibility(View.VISIBLE);
                // Restores the title's params saved from the layout, undoing the margin params the
                // else branch may have set on this recycled holder.
                holder.tvTitle.setLayoutParams(holder.titleLayoutParams);
                Picasso.get()
                        .load(pictureGallery.getPreviewImageUrl())
                        .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                        .resize(MAX_WIDTH, MAX_HEIGHT)
                        .centerInside()
                        .into(holder.ivPreviewImage);
            } else {
                // Without an image the title gets 8dp margins on left, top and right and none at
                // the bottom. The margin params copy width and height from the current params and
                // are wrapped into LinearLayout.LayoutParams.
                holder.ivPreviewImage.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutparams = new ViewGroup.MarginLayoutParams(holder.tvTitle.getLayoutParams());
                layoutparams.setMargins(convertDpToPx(8, displayMetrics), convertDpToPx(8, displayMetrics), convertDpToPx(8, displayMetrics), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutparams);
                holder.tvTitle.setLayoutParams(params);
            }
        }
    }

    /**
     * Converts dp to whole pixels for this display; for example 8dp at density 2.0 gives 16.0,
     * rounded to 16 px.
     */
    private int convertDpToPx(int dp, DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    @Override
    public int getItemCount() {
        return pictureGalleryArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        LinearLayout pictureGalleryRootLayout;
        TextView tvTitle, tvNumberPictures;
        ImageView ivPreviewImage;
        ViewGroup.LayoutParams titleLayoutParams;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.pictureGalleryRootLayout = itemView.findViewById(R.id.pictureGalleryRootLayout);
            this.tvTitle = itemView.findViewById(R.id.tvGalleryTitle);
            this.tvNumberPictures = itemView.findViewById(R.id.tvNumberPictures);
            this.ivPreviewImage = itemView.findViewById(R.id.ivPreviewPicture);
            // Saved once from the inflated layout so the image branch can put the title's original
            // params back.
            this.titleLayoutParams = tvTitle.getLayoutParams();
        }
    }

}
