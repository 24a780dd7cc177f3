package de.quarovia.app.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Game days under "data"; used for both results and upcoming games.
 */
public class GameBoardResultsItemList extends AbstractJsonResponseModel {
    private ArrayList<GameBoardGameDayItem> gameBoardGameDayItems = new ArrayList<>();

    public GameBoardResultsItemList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // One bad entry ends the loop; the entries before it are kept.
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                GameBoardGameDayItem gameDay = new GameBoardGameDayItem();
                gameDay.setJsonResponse(data.getJSONObject(i));
                gameBoardGameDayItems.add(gameDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<GameBoardGameDayItem> getGameBoardGameDayItems() {
        return gameBoardGameDayItems;
    }
}
