/*
 * Shows every model inside one RecyclerView card. The single item holds a ListView that
 * ModelsListAdapter fills from the whole list. That ListView is sized to the total height of its
 * rows, so all rows appear at once. Tapping a row opens ProductDetailActivity for that model's id.
 * Each bind sets the adapter and the click listener again.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.quarovia.app.R;
import de.quarovia.app.activity.ProductDetailActivity;
import de.quarovia.app.models.ModelObject;

import java.util.ArrayList;

public class ModelsRecyclerAdapter extends RecyclerView.Adapter<ModelsRecyclerAdapter.ModelViewHolder> {

    ArrayList<ModelObject> models;
    Context context;

    public ModelsRecyclerAdapter(Context context, ArrayList<ModelObject> models) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item shares one view type, so any holder can be reused for any position.
        return 1;
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {

        public ModelViewHolder(View itemView) {
            super(itemView);
            listView = (ListView) itemView.findViewById(R.id.listview);
        }

        public ListView listView;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_card_big, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, int position) {
        // The adapter must be set before the height is measured; with no adapter the height method
        // returns false and leaves the height untouched.
        holder.listView.setAdapter(new ModelsListAdapter(context, R.layout.list_item_model, models));
        setListViewHeightBasedOnItems(holder.listView);

        holder.listView.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        // The id travels as an int extra under "product_id". The item is taken from the
                        // clicked list's own adapter, so position refers to that list.
                        intent.putExtra("product_id", ((ModelsListAdapter) parent.getAdapter()).getItem(position).getId());
                        context.startActivity(intent);
                    }
                });
    }

    /****
     * Method for Setting the Height of the ListView dynamically.
     ****/
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A null convertView makes each row a fresh inflation that is used only for
                // measuring.
                View item = listAdapter.getView(itemPos, null, listView);
                // A measure spec of zero means UNSPECIFIED mode with size 0, so each row reports
                // its natural height without a width limit.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, three rows of 48 px with a 2 px divider give 144 + 2 × 2 = 148 px,
            // since dividers sit only between rows.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }

    }

    @Override
    public int getItemCount() {
        // A count of 1 means onBindViewHolder runs only for position 0, so the model list appears
        // once, in a single card.
        return 1;
    }
}
