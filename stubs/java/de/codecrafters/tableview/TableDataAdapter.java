// Stand-in for de.codecrafters.tableview's TableDataAdapter (not served by Maven Central): an ArrayAdapter over the rows that builds each cell.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Row data of a TableView. The list is kept by reference, so changing it and calling
 * notifyDataSetChanged() makes the table rebuild its rows.
 */
public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    public TableDataAdapter(Context context, List<T> data) {
        super(context, 0, data);
    }

    /** Cell of the given row and column; null leaves the cell empty. */
    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }
}
