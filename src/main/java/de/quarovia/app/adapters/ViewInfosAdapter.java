/*
 * Shows a product's info entries, each a title over a value in a card, as a horizontal strip
 * across the screen. The constructor saves the screen width less 4 dp. Each bind sizes its card so
 * that up to four cards share that width, and hides the separator on the last card. Count and
 * contents are read from the product's info list every time, so they follow that list's current
 * state.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.Product;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.Utils;

public class ViewInfosAdapter extends RecyclerView.Adapter<ViewInfosAdapter.InfosViewHolder> {

    private Context context;
    private Product productDetail;
    private int screenWidth;

    private LayoutInflater inflater;

    public ViewInfosAdapter(Context context, Product productDetail, int screenWidth) {
        this.context = context;
        this.productDetail = productDetail;
        // 4 dp are taken off the given width before any card widths are computed.
        this.screenWidth = screenWidth-Utils.convertDpToPixel(4.0F, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return productDetail.getProductInfos().size();
    }

    @Override
    public InfosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_infos, parent, false);
        return new InfosViewHolder(item);
    }

    @Override
    public void onBindViewHolder(InfosViewHolder holder, final int position) {

        // At most four cards share the width, and fewer stretch to fill it. With 1080 px left,
        // three infos get 360 px each and six get 270 px each, so cards past the fourth are off
        // screen.
        int width = screenWidth/4;
        if ( productDetail.getProductInfos().size()<4)
            width = screenWidth/productDetail.getProductInfos().size();
        // The layout params are edited in place, not set again, so the width is taken up the next
        // time the card is laid out.
        holder.cardView.getLayoutParams().width = width;

        holder.tvTitle.setText(productDetail.getProductInfos().get(position).getTitle());
        holder.tvTitle.setTypeface(Fonts.getBold(context));
        holder.tvValue.setText(productDetail.getProductInfos().get(position).getValue());
        holder.tvValue.setTypeface(Fonts.getLight(context));

        // Both branches are needed because holders are recycled; without the else, a holder last
        // used for the final card would keep its separator hidden.
        if (position == getItemCount()-1)
            holder.llSeperatorLine.setVisibility(View.GONE);
        else
            holder.llSeperatorLine.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public static class InfosViewHolder extends RecyclerView.ViewHolder {

        Context context;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvValue)
        public TextView tvValue;
        @BindView(R.id.cardInfos)
        public CardView cardView;
        @BindView(R.id.llSeperatorLine)
        public LinearLayout llSeperatorLine;

        public InfosViewHolder(View itemView) {
            super(itemView);
            // Fields are filled by the matching _ViewBinding class, so renaming an annotated field
            // requires that class to match.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }


}
