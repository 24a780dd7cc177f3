package de.quarovia.app.utils.Gameboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.codecrafters.tableview.providers.TableDataRowBackgroundProvider;

import de.quarovia.app.R;
import de.quarovia.app.models.GameBoardTableItem;

/**
 * Row backgrounds of the league table: rows alternate between white and light grey, so a row can
 * be followed across the narrow columns.
 */
public class GameboardRowColorProvider implements TableDataRowBackgroundProvider<GameBoardTableItem> {
    private final int evenRowColor;
    private final int oddRowColor;

    public GameboardRowColorProvider(Context context) {
        evenRowColor = ContextCompat.getColor(context, R.color.md_white_1000);
        oddRowColor = ContextCompat.getColor(context, R.color.grey_200);
    }

    /**
     * A new drawable per row, since one drawable cannot be the background of several views.
     */
    @Override
    public Drawable getRowBackground(int rowIndex, GameBoardTableItem rowData) {
        return new ColorDrawable(rowIndex % 2 == 0 ? evenRowColor : oddRowColor);
    }
}
