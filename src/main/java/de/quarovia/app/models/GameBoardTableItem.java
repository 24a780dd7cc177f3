/*
 * Reads one league table row from the JSON keys rank, team_name, team_image, games, difference and
 * score. The numbers are Integer rather than int, so a row whose parsing stopped early leaves the
 * later fields null instead of 0. The getters can therefore return null, and unboxing that null
 * into an int throws.
 */
package de.quarovia.app.models;

import org.json.JSONObject;

/**
 * One row of the league table.
 */
public class GameBoardTableItem extends AbstractJsonResponseModel {
    private Integer rank;
    private String teamName;
    private String teamImageUrl;
    private Integer games;
    private Integer difference;
    private Integer score;

    public GameBoardTableItem() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            rank = jsonObject.getInt("rank");
            teamName = jsonObject.getString("team_name");
            teamImageUrl = jsonObject.getString("team_image");
            games = jsonObject.getInt("games");
            difference = jsonObject.getInt("difference");
            score = jsonObject.getInt("score");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamImageUrl() {
        return teamImageUrl;
    }

    public Integer getGames() {
        return games;
    }

    public Integer getDifference() {
        return difference;
    }

    public Integer getScore() {
        return score;
    }
}
