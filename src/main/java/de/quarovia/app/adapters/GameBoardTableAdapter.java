/*
 * Renders each GameBoardTableItem as one row of a TableDataAdapter-backed table, building a
 * separate view for every cell. getCellView looks up the row item with getRowData and then, by
 * column index, inflates either a plain text cell showing rank, games, difference or score, or a
 * team cell that shows the team name and loads the team image with Glide.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;
import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.models.GameBoardTableItem;
import de.codecrafters.tableview.TableDataAdapter;

import java.util.ArrayList;

public class GameBoardTableAdapter extends TableDataAdapter<GameBoardTableItem> {

    private static final int MAX_WIDTH = 256;
    private static final int MAX_HEIGHT = 256;
    /**
     * sqrt(256 * 256) is exactly 256, so size is 256.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    LayoutInflater inflater;

    public GameBoardTableAdapter(Context context, PageParentFragment parentFragment, ArrayList<GameBoardTableItem> items){
        // Only context and items reach the superclass; the fragment argument is not stored.
        super(context, items);
    }

    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        // getRowData returns the item the table holds at rowIndex, so one item feeds all five
        // columns of that row.
        final GameBoardTableItem item             = getRowData(rowIndex);

        View renderedView = null;

        // Column order is fixed: 0 rank, 1 team, 2 games, 3 difference, 4 score; any other index
        // leaves renderedView null, and null is returned.
        switch (columnIndex) {
            //init rank view
            case 0:
                // Inflated without a parent on every call; calling toString on the rank requires
                // it to be non-null.
                renderedView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_gameboard_table_cell_text), null);
                ((TextView) renderedView.findViewById(R.id.tvText)).setText(item.getRank().toString());
                break;

            //init team view
            case 1:
                renderedView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_gameboard_table_cell_team), null);
                ((TextView) renderedView.findViewById(R.id.tvText)).setText(item.getTeamName());
                ImageView ivTeamImage = (ImageView) renderedView.findViewById(R.id.ivTeamImage);
                // centerInside scales the image to fit the view without cropping, and the
                // cross-fade fades it in once Glide has loaded it.
                RequestOptions options = new RequestOptions();
                options.centerInside();
                Glide.with(getContext()).load(item.getTeamImageUrl())
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivTeamImage);
                break;

            //init games view
            case 2:
                // Columns 2 to 4 reuse the same text cell layout as the rank column, each with its
                // own value.
                renderedView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_gameboard_table_cell_text), null);
                ((TextView) renderedView.findViewById(R.id.tvText)).setText(item.getGames().toString());
                break;

            //init difference view
            case 3:
                renderedView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_gameboard_table_cell_text), null);
                ((TextView) renderedView.findViewById(R.id.tvText)).setText(item.getDifference().toString());
                break;

            //init score view
            case 4:
                renderedView = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_item_gameboard_table_cell_text), null);
                ((TextView) renderedView.findViewById(R.id.tvText)).setText(item.getScore().toString());
                break;
        }

        return renderedView;
    }
}
