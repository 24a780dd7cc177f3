/*
 * Reads one game day from JSON. The "date" string becomes a DateTime through Utils, and each
 * object in the "games" array becomes a GameBoardGameItem filled by setJsonResponse. Any exception
 * stops parsing and is only printed, so the date and the games read before the failure are kept.
 */
package de.quarovia.app.models;

import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One game day: its date and its games.
 */
public class GameBoardGameDayItem extends AbstractJsonResponseModel {
    private DateTime gameDayDate;
    private ArrayList<GameBoardGameItem> gameItems = new ArrayList<>();

    public GameBoardGameDayItem() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            gameDayDate = Utils.getDateTimeFromString(jsonObject.getString("date"));
            JSONArray games = jsonObject.getJSONArray("games");
            for (int i = 0; i < games.length(); i++) {
                GameBoardGameItem game = new GameBoardGameItem();
                game.setJsonResponse(games.getJSONObject(i));
                gameItems.add(game);
            }
        } catch (Exception e) {
            // Swallowed so that a malformed day still yields an object; gameDayDate stays null if
            // reading "date" failed.
            e.printStackTrace();
        }
    }

    public DateTime getGameDayDate() {
        return gameDayDate;
    }

    public ArrayList<GameBoardGameItem> getGameItems() {
        return gameItems;
    }
}
