/*
 * Builds a sectioned shop list for the SuperSLiM grid layout manager. The constructor turns the
 * shop list into one flat list in which a header entry comes before each run of shops sharing a
 * key: the first letter of the name, or zip code plus town. Each entry records the adapter
 * position of its section's header, and onBindViewHolder puts that position and the header display
 * settings into the GridSLM layout params. setHeaderDisplay and setMarginsFixed change how headers
 * look and then rebind only the header rows.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.superslim.GridSLM;

import de.quarovia.app.R;
import de.quarovia.app.models.Shop;
import de.quarovia.app.models.ShopViewHolder;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter<ShopViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_CONTENT = 0;
    /**
     * This flat list of headers and shops drives positions, counts and view types; shopList is
     * used only while it is being built.
     */
    private final ArrayList<LineItem> mItems;
    ArrayList<Shop> shopList;
    Context context;
    /**
     * Chooses both how sections are grouped in the constructor and which layouts
     * onCreateViewHolder inflates.
     */
    private boolean sortByName;
    private int mHeaderDisplay;
    private boolean mMarginsFixed;

    public ShopListAdapter(Context context, int headerDisplay, ArrayList<Shop> shopList, boolean sortByName) {
        this.context = context;
        this.sortByName = sortByName;
        this.shopList = shopList;
        mHeaderDisplay = headerDisplay;

        mItems = new ArrayList<LineItem>();
        if (sortByName) {
            String prevText = "";
            int sectionManager = -1;
            int sectionFirstPosition = 0;
            int headerNumber = 0;

            for (int i = 0; i < shopList.size(); i++) {
                // The key is the upper-cased first letter, so names must not be empty or substring
                // throws. Only consecutive shops are grouped, so a letter that shows up again
                // later starts a new section.
                String txt = shopList.get(i).getName().substring(0, 1).toUpperCase();
                if (!TextUtils.equals(prevText, txt)) {
                    // Alternates between 0 and 1 for each new section, starting at 0 because it
                    // begins at -1.
                    sectionManager = (sectionManager + 1) % 2;
                    // The header's own adapter position is the shop index plus the headers
                    // inserted so far. With shops Apple, Avocado and Banana, header A sits at 0
                    // and header B at 2 + 1 = 3, so items run A, Apple, Avocado, B, Banana.
                    sectionFirstPosition = i + headerNumber;
                    headerNumber++;
                    mItems.add(new LineItem(txt, true, sectionManager, sectionFirstPosition));
                    prevText = txt;
                }
                LineItem item = new LineItem(shopList.get(i).getName(), false, sectionManager, sectionFirstPosition);
                item.shop = shopList.get(i);
                mItems.add(item);
            }
        }
        else {
            String prevText = "";
            int sectionManager = -1;
            int sectionFirstPosition = 0;
            int headerNumber = 0;

            for (int i = 0; i < shopList.size(); i++) {
                // With name sorting off, a section is each run of shops that share zip code and
                // town, and that pair becomes the header text.
                String txt = shopList.get(i).getZipCode() + " " + shopList.get(i).getTown();
                if (!TextUtils.equals(prevText, txt)) {
                    sectionManager = (sectionManager + 1) % 2;
                    sectionFirstPosition = i + headerNumber;
                    headerNumber++;
                    mItems.add(new LineItem(txt, true, sectionManager, sectionFirstPosition));
                    prevText = txt;
                }
                LineItem item = new LineItem(shopList.get(i).getName(), false, sectionManager, sectionFirstPosition);
                item.shop = shopList.get(i);
                mItems.add(item);
            }
        }
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The two sort modes use different layouts for headers and for shops.
        if (viewType == VIEW_TYPE_HEADER && sortByName) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_item, parent, false);
            return new ShopViewHolder(item, viewType);
        }
        else if (viewType == VIEW_TYPE_HEADER && !sortByName) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_item_shift, parent, false);
            return new ShopViewHolder(item, viewType);
        }

        if (viewType == VIEW_TYPE_CONTENT && sortByName) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_shop, parent, false);
            return new ShopViewHolder(item, viewType);
        }
        else  {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_shop_shift, parent, false);
            return new ShopViewHolder(item, viewType);
        }



    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        LineItem item = mItems.get(position);
        final View view = holder.itemView;

        // Headers and shops both show the entry text; only shops also receive the Shop object.
        holder.bindItem(item.text);
        if (!item.isHeader)
            holder.bindShop(item.shop);
        // Fetch the section related layout parameters for this item, if any are set.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());

        if (item.isHeader) {
            lp.headerDisplay = mHeaderDisplay;
            // Inline headers take their own row and are always full width, and fixed margins also
            // widen them unless they overlay the content; otherwise they shrink to fit their text.
            if (lp.isHeaderInline() || (mMarginsFixed && !lp.isHeaderOverlay())) {
                lp.width = GridSLM.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = GridSLM.LayoutParams.WRAP_CONTENT;
            }
            // Margins are automatic unless they have been fixed.
            lp.headerEndMarginIsAuto = !mMarginsFixed;
            lp.headerStartMarginIsAuto = !mMarginsFixed;
        }
        // Every entry, header or shop, tells SuperSLiM where its section starts, which is how the
        // layout manager groups rows.
        lp.setFirstPosition(item.sectionFirstPosition);
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Adjust the header display of all headers in the adapter.
     *
     * @param display One of GridSLM.LayoutParams.HEADER_INLINE, GridSLM.LayoutParams.HEADER_STICKY,
     *                GridSLM.LayoutParams.HEADER_OVERLAY, GridSLM.LayoutParams.HEADER_NONE.
     */
    public void setHeaderDisplay(int display) {
        mHeaderDisplay = display;
        notifyHeaderChanges();
    }

    /**
     * Toggle whether the header views should have fixed start and end margins to inline columns.
     *
     * @param fixed If true margins will be fixed to the width of the column the header is aligned
     *              to, if false, the margins will be automatic and the view width will match the
     *              content width.
     */
    public void setMarginsFixed(boolean fixed) {
        mMarginsFixed = fixed;
        notifyHeaderChanges();
    }

    /**
     * Only header rows are rebound, since only their layout params depend on mHeaderDisplay and
     * mMarginsFixed.
     */
    private void notifyHeaderChanges() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isHeader) {
                notifyItemChanged(i);
            }
        }
    }

    private static class LineItem {

        /**
         * A flat list entry, either a header or a shop; shop stays null for headers.
         */
        public boolean isHeader;
        public String text;
        public int sectionManager;
        public int sectionFirstPosition;
        public Shop shop;

        public LineItem(String text, boolean isHeader, int sectionManager, int sectionFirstPosition) {
            this.isHeader = isHeader;
            this.text = text;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
        }


    }
}
