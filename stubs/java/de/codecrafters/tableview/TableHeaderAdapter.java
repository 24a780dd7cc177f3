// Stand-in for de.codecrafters.tableview's TableHeaderAdapter (not served by Maven Central): builds the header cell of each column.
package de.codecrafters.tableview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public abstract class TableHeaderAdapter {

    private final Context context;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    /** Header cell of the given column; null leaves the cell empty. */
    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }
}
