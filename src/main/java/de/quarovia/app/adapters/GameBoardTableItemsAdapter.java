/*
 * Presents a flat list of GameBoardTableItem objects through the SectionAdapter interface as a
 * single section. numberOfRows and getRowItem read directly from the list given to the constructor
 * and ignore the section index, while both view methods return null and build no views.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.models.GameBoardTableItem;
import de.quarovia.app.utils.headerlistview.SectionAdapter;

import java.util.ArrayList;

public class GameBoardTableItemsAdapter extends SectionAdapter {

    private ArrayList<GameBoardTableItem> tableItems = new ArrayList<>();
    LayoutInflater inflater;
    private PageParentFragment parentFragment;
    private Context context;
    private static final int MAX_WIDTH = 256;
    private static final int MAX_HEIGHT = 256;
    /**
     * sqrt(256 * 256) is exactly 256, so size is 256.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    public GameBoardTableItemsAdapter(Context context, PageParentFragment fragment, ArrayList<GameBoardTableItem> data){
        this.parentFragment = fragment;
        this.context = context;
        this.tableItems = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        // Any non-negative section reports a header; with one section that is only section 0.
        return  section >= 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        return this.tableItems.size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        // The section argument is ignored; row indexes the whole list and must lie between 0 and
        // its size minus 1.
        return tableItems.get(row);
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        return null;
    }

}
