// Stand-in for de.codecrafters.tableview's TableDataRowBackgroundProvider (not served by Maven Central): gives the background of each data row.
package de.codecrafters.tableview.providers;

import android.graphics.drawable.Drawable;

public interface TableDataRowBackgroundProvider<T> {
    /** Background of the data row at rowIndex showing rowData; null leaves the row without one. */
    Drawable getRowBackground(int rowIndex, T rowData);
}
