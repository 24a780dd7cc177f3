/*
 * Sets up a card list with two layouts, a big card for headers and a small card for cells, keyed
 * by view type. Rows hold no data of their own: each holder is an anonymous ViewHolder around an
 * inflated card, and the count follows the size of the contents list.
 */
package de.quarovia.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.quarovia.app.R;

import java.util.List;

public class TestRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants that select the layout in onCreateViewHolder.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    List<Object>contents;

    public TestRecyclerViewAdapter(List<Object>contents){
        this.contents = contents;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known types get a holder; any other view type ends up at the null return
        // below.
        switch (viewType){
            case TYPE_HEADER:
                View header = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.list_item_card_big,parent,false);
                return new RecyclerView.ViewHolder(header) {};
            case TYPE_CELL:
                View cell = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_card_small,parent,false);
                return new RecyclerView.ViewHolder(cell) {};
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_HEADER:

                break;
            case TYPE_CELL:
                break;
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_CELL, so each row is a small card and the header layout is
        // never inflated.
        return TYPE_CELL;
    }
}
