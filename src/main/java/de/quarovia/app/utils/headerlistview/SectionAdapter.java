package de.quarovia.app.utils.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for a HeaderListView: data is split into sections, each with an optional header view
 * followed by its rows. Subclasses describe the sections; this class flattens them into the plain
 * position list a ListView works with (header of section 0, its rows, header of section 1, ...).
 */
public abstract class SectionAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ROW = 1;

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public abstract Object getRowItem(int section, int row);

    /**
     * Whether the section starts with a header. Default: no header.
     */
    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    /**
     * The header view of the section; only asked for when hasSectionHeaderView is true.
     */
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * The item behind the section header. Default: none.
     */
    public Object getSectionHeaderItem(int section) {
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            if (hasSectionHeaderView(section))
                count++;
            count += numberOfRows(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int section = getSection(position);
        int row = getRowInSection(position);
        if (section < 0)
            return null;
        return row < 0 ? getSectionHeaderItem(section) : getRowItem(section, row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        int row = getRowInSection(position);
        View view = null;
        if (section >= 0)
            view = row < 0
                    ? getSectionHeaderView(section, convertView, parent)
                    : getRowView(section, row, convertView, parent);
        // A ListView cannot show a null view, so a subclass that supplies none gets an empty one.
        return view != null ? view : new View(parent.getContext());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ROW;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Headers are not clickable; rows are.
     */
    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    /**
     * True if the flat position is a section header.
     */
    private boolean isSectionHeader(int position) {
        return getSection(position) >= 0 && getRowInSection(position) < 0;
    }

    /**
     * The section a flat position falls in, or -1 if it is past the end.
     */
    private int getSection(int position) {
        int remaining = position;
        for (int section = 0; section < numberOfSections(); section++) {
            int size = numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
            if (remaining < size)
                return section;
            remaining -= size;
        }
        return -1;
    }

    /**
     * The row inside its section of a flat position; -1 for a section header (or a position past
     * the end).
     */
    private int getRowInSection(int position) {
        int remaining = position;
        for (int section = 0; section < numberOfSections(); section++) {
            boolean header = hasSectionHeaderView(section);
            int size = numberOfRows(section) + (header ? 1 : 0);
            if (remaining < size)
                return header ? remaining - 1 : remaining;
            remaining -= size;
        }
        return -1;
    }
}
