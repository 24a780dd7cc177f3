/*
 * Turns each object of the top-level "data" array into a GameBoardTableItem and appends it to
 * gameBoardTableItems in array order. The list is only ever added to, never reassigned, so a
 * second response fed through initFromJsonResponse appends to the rows already held.
 */
package de.quarovia.app.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The league table rows under "data".
 */
public class GameBoardTableItemList extends AbstractJsonResponseModel {
    private ArrayList<GameBoardTableItem> gameBoardTableItems = new ArrayList<>();

    public GameBoardTableItemList() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // One bad entry ends the loop; the entries before it are kept.
        try {
            // If "data" is missing or is not an array, this line throws and the list stays empty.
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                GameBoardTableItem row = new GameBoardTableItem();
                row.setJsonResponse(data.getJSONObject(i));
                gameBoardTableItems.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<GameBoardTableItem> getGameBoardTableItems() {
        return gameBoardTableItems;
    }
}
