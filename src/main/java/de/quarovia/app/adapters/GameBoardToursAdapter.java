/*
 * Feeds a sectioned header list with scheduled games grouped by game day. Each
 * GameBoardGameDayItem is a section whose header shows its date, and each of its game items is a
 * row with both team names and images and the game's time of day. Rows for games still in the
 * future show the time in bold, all others in light. Section and row counts and every lookup read
 * the same gameBoardResults list handed to the constructor.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import de.quarovia.app.models.GameBoardGameDayItem;
import de.quarovia.app.models.GameBoardGameItem;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.headerlistview.SectionAdapter;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class GameBoardToursAdapter extends SectionAdapter {

    private ArrayList<GameBoardGameDayItem> gameBoardResults = new ArrayList<>();
    LayoutInflater inflater;
    private PageParentFragment parentFragment;
    private Context context;
    private static final int MAX_WIDTH = 256;
    private static final int MAX_HEIGHT = 256;
    /**
     * sqrt(256 * 256) is exactly 256, so size is 256.
     */
    int size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));

    public GameBoardToursAdapter(Context context, PageParentFragment fragment, ArrayList<GameBoardGameDayItem> data){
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
        // Sections outside the list, or with a null day item, report zero rows.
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
        // Logs each section index under the SECTION_GAMEBOARD tag whenever its header is built.
        Log.d("SECTION_GAMEBOARD", "" + section);

        final View view =  this.parentFragment.getLayoutInflater(new Bundle()).inflate(
                this.parentFragment.getResources().getLayout(R.layout.list_item_gameday_header), null);
        TextView tvGameDay = ((TextView) view.findViewById(R.id.tvGameDay));
        tvGameDay.setTypeface(Fonts.getRegular(context));
        // dd.MM.yyyy prints day and month with two digits and the year with four, separated by
        // dots.
        tvGameDay.setText(gameDayItem.getGameDayDate().toString(DateTimeFormat.forPattern("dd.MM.yyyy")));

        return view;

    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        if(section < 0 || row < 0) return null;

        // The cast requires every entry of getGameItems to be a GameBoardGameItem; any other type
        // throws ClassCastException.
        GameBoardGameItem item = (GameBoardGameItem) gameBoardResults.get(section).getGameItems().get(row);
        final View view =  this.parentFragment.getLayoutInflater(new Bundle()).inflate(this.parentFragment.getResources().getLayout(R.layout.list_item_gameboard_tour), null);

        TextView tvTeamOneName = view.findViewById(R.id.tvTeamOneName);
        tvTeamOneName.setTypeface(Fonts.getRegular(context));
        tvTeamOneName.setText(item.getTeamOneName());

        ImageView ivTeamOneImage = view.findViewById(R.id.ivTeamOneImage);

        // One RequestOptions with centerInside serves both team images, scaling each to fit its
        // view without cropping; Glide.with(context) ties both loads to that context.
        RequestOptions options = new RequestOptions();
        options.centerInside();
        Glide.with(context).load(item.getTeamOneImageUrl())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivTeamOneImage);

        TextView tvTeamTwoName = view.findViewById(R.id.tvTeamTwoName);
        tvTeamTwoName.setTypeface(Fonts.getRegular(context));
        tvTeamTwoName.setText(item.getTeamTwoName());

        ImageView ivTeamTwoImage = view.findViewById(R.id.ivTeamTwoImage);
        Glide.with(context).load(item.getTeamTwoImageUrl())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivTeamTwoImage);

        TextView tvGameDate = view.findViewById(R.id.tvGameDate);
        // Joda isAfterNow is true only when the game time lies strictly after the current instant,
        // so upcoming games get bold and games at or before now get light.
        if(item.getGameDay().isAfterNow()){
            tvGameDate.setTypeface(Fonts.getBold(context));
        }
        else{
            tvGameDate.setTypeface(Fonts.getLight(context));
        }

        TextView tvVersus = view.findViewById(R.id.tvVersus);
        tvVersus.setTypeface(Fonts.getBold(context));

        // HH:mm uses a 24-hour clock, so a game at half past six in the evening reads 18:30 Uhr.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm");
        tvGameDate.setText(fmt.print(item.getGameDay()) + " Uhr");

        return view;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // Only negative sections are filtered; row must be a valid index into that day's game
        // list.
        if(section < 0 ) return null;

        return gameBoardResults.get(section).getGameItems().get(row);
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        // Every non-negative section has a header.
        return section >= 0;
    }
}
