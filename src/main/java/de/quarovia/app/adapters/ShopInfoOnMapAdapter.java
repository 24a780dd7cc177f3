/*
 * Feeds a list or spinner of shop info entries, each showing a title in the app's regular font and
 * an icon. An optional colour tints every icon. Rows come from the list given to the constructor
 * rather than from ArrayAdapter's own storage, which is why getCount and getItem are overridden to
 * read from it.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.ShopInfoListItem;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

public class ShopInfoOnMapAdapter extends ArrayAdapter<ShopInfoListItem> {

    ArrayList<ShopInfoListItem> shopList;
    /**
     * These views are fields of the adapter, not of a holder, so each getView call rebinds them
     * and they point at the row built most recently.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    private Integer filterColor;

    LayoutInflater inflater;

    /**
     * The list is kept by reference, and super receives no items, so every count and lookup goes
     * through shopList.
     */
    public ShopInfoOnMapAdapter(Context context, int resource, ArrayList<ShopInfoListItem> shopList, Integer filterColor) {
        super(context,resource);
        this.shopList = shopList;
        this.filterColor = filterColor;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public ShopInfoListItem getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row state is
        // carried over from an earlier position.
        View view = inflater.inflate(R.layout.list_item_shop_info, parent,false);
        ButterKnife.bind(this, view);
        tvTitle.setTypeface(Fonts.getRegular(view.getContext()));
        tvTitle.setText(shopList.get(position).getTitle());
        ivIcon.setImageResource(shopList.get(position).getIcon());
        // A null colour leaves each icon in its own colours; any other value tints it in that
        // colour.
        if (filterColor != null)
            ivIcon.setColorFilter(filterColor);
        return view;
    }

}
