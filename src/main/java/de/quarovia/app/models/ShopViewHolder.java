/*
 * Binds one RecyclerView row showing a shop; rows of other types only show text. Rows of the
 * content view type also have a rounded image coloured with the shop's colour, and they open
 * ShopDetailActivity when tapped.
 */
package de.quarovia.app.models;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import de.quarovia.app.R;
import de.quarovia.app.activity.ShopDetailActivity;

public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final int VIEW_TYPE_CONTENT = 0;

    private int type;
    private Shop shop;
    private int color;

    private RoundedImageView ivRoundedImage;
    private TextView mTextView;
    private Context context;

    public ShopViewHolder(View v, int viewType) {
        super(v);
        this.type = viewType;
        v.setOnClickListener(this);
        this.context = v.getContext();
        mTextView = (TextView) v.findViewById(R.id.text);

        // The rounded image is looked up only for content rows, so it stays null for other types;
        // every use of it sits behind the same type check.
        if (viewType == VIEW_TYPE_CONTENT) {
            this.ivRoundedImage = (RoundedImageView) v.findViewById(R.id.ivIcon);
        }
    }

    public void bindItem(String s) {
        mTextView.setText(s);
    }

    public void bindShop(Shop s) {
        if (this.type == VIEW_TYPE_CONTENT) {
            shop = s;
            ivRoundedImage.setBackgroundColor(shop.getColor());
        }
    }

    @Override
    public void onClick(View v) {
        if (this.type == VIEW_TYPE_CONTENT) {
            // The shop is handed over through a static field that must be set before the activity
            // starts; a tap before bindShop hands over null.
            ShopDetailActivity.currentShop = shop;
            Intent i = new Intent(context, ShopDetailActivity.class);
            context.startActivity(i);
        }
    }

    @Override
    public String toString() {
        return mTextView.getText().toString();
    }
}
