// Stand-in for de.codecrafters.tableview's TableView (not served by Maven Central): a header row above scrolling data rows, cells sized by the column weights.
package de.codecrafters.tableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.codecrafters.tableview.model.TableColumnWeightModel;
import de.codecrafters.tableview.providers.TableDataRowBackgroundProvider;

/**
 * Table of rows. The column model gives the number of columns and their weights (4 equal columns
 * until one is set). The header adapter fills the header row, the data adapter one row per item;
 * the rows are rebuilt whenever the data adapter reports a change.
 */
public class TableView<T> extends LinearLayout {

    private final LinearLayout headerRow;
    private final LinearLayout dataRows;
    private TableColumnWeightModel columnModel = new TableColumnWeightModel(4);
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;
    private TableDataRowBackgroundProvider<? super T> rowBackgroundProvider;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildDataRows();
        }

        @Override
        public void onInvalidated() {
            buildDataRows();
        }
    };

    public TableView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the column count are not read here, unlike the library's TableView,
     * which takes them from attrs.
     */
    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        dataRows = new LinearLayout(context);
        dataRows.setOrientation(VERTICAL);
        scrollView.addView(dataRows, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnModel(TableColumnWeightModel columnModel) {
        this.columnModel = columnModel;
        buildHeaderRow();
        buildDataRows();
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        buildHeaderRow();
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        if (this.dataAdapter != null) {
            this.dataAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.dataAdapter = dataAdapter;
        if (dataAdapter != null) {
            dataAdapter.registerDataSetObserver(dataObserver);
        }
        buildDataRows();
    }

    public void setDataRowBackgroundProvider(TableDataRowBackgroundProvider<? super T> provider) {
        this.rowBackgroundProvider = provider;
        buildDataRows();
    }

    private void buildHeaderRow() {
        headerRow.removeAllViews();
        if (headerAdapter == null) {
            return;
        }
        for (int column = 0; column < columnModel.getColumnCount(); column++) {
            addCell(headerRow, headerAdapter.getHeaderView(column, headerRow), column);
        }
    }

    /**
     * Every row is built at once and kept inside a ScrollView, unlike the library, which shows
     * data rows in a ListView that creates only the visible rows and reuses them; here each change
     * rebuilds the views of all rows.
     */
    private void buildDataRows() {
        dataRows.removeAllViews();
        if (dataAdapter == null) {
            return;
        }
        for (int rowIndex = 0; rowIndex < dataAdapter.getCount(); rowIndex++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int column = 0; column < columnModel.getColumnCount(); column++) {
                addCell(row, dataAdapter.getCellView(rowIndex, column, row), column);
            }
            if (rowBackgroundProvider != null) {
                Drawable background = rowBackgroundProvider.getRowBackground(rowIndex, dataAdapter.getRowData(rowIndex));
                row.setBackground(background);
            }
            dataRows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addCell(LinearLayout row, View cell, int column) {
        if (cell == null) {
            cell = new View(getContext());
        }
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                columnModel.getColumnWeight(column));
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        row.addView(cell, params);
    }
}
