// Stand-in for de.codecrafters.tableview's TableColumnWeightModel (not served by Maven Central): number of columns and the relative width of each.
package de.codecrafters.tableview.model;

/** Each column takes its weight's share of the row width; a column without a set weight has weight 1. */
public class TableColumnWeightModel {

    private final int[] weights;

    public TableColumnWeightModel(int columnCount) {
        weights = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            weights[i] = 1;
        }
    }

    public void setColumnWeight(int columnIndex, int weight) {
        weights[columnIndex] = weight;
    }

    public int getColumnCount() {
        return weights.length;
    }

    public int getColumnWeight(int columnIndex) {
        return weights[columnIndex];
    }
}
