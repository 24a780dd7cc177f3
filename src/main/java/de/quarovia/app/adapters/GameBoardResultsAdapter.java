/*
 * Feeds a sectioned header list with game results grouped by day. Each GameBoardGameDayItem
 * becomes one section whose header shows its date, and each of its game items becomes a row with
 * both team names, both team images, the match day and the score. numberOfSections and
 * numberOfRows size the list from the same gameBoardResults list that getSectionHeaderItem,
 * getRowItem and the view methods index into, so counts and lookups agree as long as that list
 * does not change between calls.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.quarovia.app.R;
import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.models.GameBoardGameDayItem;
import de.quarovia.app.models.GameBoardGameItem;
import de.quarovia.app.utils.BitmapTransform;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.headerlistview.SectionAdapter;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;

public class GameBoardResultsAdapter extends SectionAdapter {

    private ArrayList<GameBoardGameDayItem> gameBoardResults = new ArrayList<>();
    LayoutInflater inflater;
    private PageParentFragment parentFragment;
    private Context context;
    /**
     * Both limits are handed to BitmapTransform for each team image.
     */
    private static final int MAX_WIDTH = 256;
    private static final int MAX_HEIGHT = 256;
    /**
     * sqrt(256 * 256) is exactly 256, so size is 256 and images are resized to fit a 256 by 256
     * box.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    public GameBoardResultsAdapter(Context context, PageParentFragment fragment, ArrayList<GameBoardGameDayItem> data){
        this.parentFragment = fragment;
        this.context = context;
        this.gameBoardResults = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getSectionHeaderItem(int section) {
        return gameBoardResults.get(section);
    }

    @Override
    public int numberOfSections() {
        return gameBoardResults.size();
    }

    @Override
    public int numberOfRows(int section) {
        // Out-of-range sections and null day items count as empty rather than throwing.
        if(section >= 0 && section < gameBoardResults.size()){
            GameBoardGameDayItem gameDayItem = gameBoardResults.get(section);
            if(gameDayItem != null){
                return gameDayItem.getGameItems().size();
            }
        }

        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Negative sections get no header, matching hasSectionHeaderView.
        if(section < 0) return null;

        GameBoardGameDayItem gameDayItem = gameBoardResults.get(section);

        // A new header is inflated from the fragment's inflater on every call; convertView and
        // parent are not used.
        final View view =  this.parentFragment.getLayoutInflater(new Bundle()).inflate(
                this.parentFragment.getResources().getLayout(R.layout.list_item_gameday_header), null);
        TextView tvGameDay = ((TextView) view.findViewById(R.id.tvGameDay));
        tvGameDay.setTypeface(Fonts.getRegular(context));
        // The Joda pattern dd.MM.yyyy prints day and month with two digits and the year with four,
        // separated by dots.
        tvGameDay.setText(gameDayItem.getGameDayDate().toString(DateTimeFormat.forPattern("dd.MM.yyyy")));

        return view;

    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        if(section < 0 || row < 0) return null;

        // The cast requires every entry of getGameItems to be a GameBoardGameItem; any other type
        // throws ClassCastException.
        GameBoardGameItem item = (GameBoardGameItem) gameBoardResults.get(section).getGameItems().get(row);
        final View view =  this.parentFragment.getLayoutInflater(new Bundle()).inflate(this.parentFragment.getResources().getLayout(R.layout.list_item_gameboard_result), null);

        TextView tvTeamOneName = view.findViewById(R.id.tvTeamOneName);
        tvTeamOneName.setTypeface(Fonts.getRegular(context));
        tvTeamOneName.setText(item.getTeamOneName());

        ImageView ivTeamOneImage = view.findViewById(R.id.ivTeamOneImage);
        // Picasso loads the image asynchronously; resize with centerInside scales it to fit within
        // size by size while keeping its aspect ratio, and BitmapTransform receives the 256
        // limits.
        Picasso.get()
                .load(item.getTeamOneImageUrl()) // load the image
                .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                .resize(size, size)
                .centerInside()
                .into(ivTeamOneImage);

        TextView tvTeamTwoName = view.findViewById(R.id.tvTeamTwoName);
        tvTeamTwoName.setTypeface(Fonts.getRegular(context));
        tvTeamTwoName.setText(item.getTeamTwoName());

        ImageView ivTeamTwoImage = view.findViewById(R.id.ivTeamTwoImage);
        Picasso.get()
                .load(item.getTeamTwoImageUrl()) // load the image
                .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                .resize(size, size)
                .centerInside()
                .into(ivTeamTwoImage);

        TextView tvGameTour = view.findViewById(R.id.tvGameTour);
        tvGameTour.setTypeface(Fonts.getBold(context));
        // A tour of 7, for example, shows as Spieltag: 7.
        tvGameTour.setText("Spieltag: " + item.getTour());

        TextView tvGameResult = view.findViewById(R.id.tvGameResult);
        tvGameResult.setTypeface(Fonts.getLight(context));
        // The two scores are joined with a colon, so scores of 2 and 1 read 2:1.
        tvGameResult.setText(item.getTeamOneScore() + ":" + item.getTeamTwoScore());

        return view;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // Only negative sections are filtered; row is passed straight to that day's game list and
        // must be in range.
        if(section < 0 ) return null;

        return gameBoardResults.get(section).getGameItems().get(row);
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        // Every non-negative section has a header.
        return section >= 0;
    }
}
