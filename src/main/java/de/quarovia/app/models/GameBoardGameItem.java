/*
 * Reads one game from a flat JSON object. Team names and image URLs are read as strings, tour and
 * both scores as ints, and game_date is converted to a DateTime through Utils. All reads share one
 * try, in declaration order, so the first missing or mistyped key stops the reads after it. Those
 * fields keep their defaults: null for the strings and the date, 0 for the ints.
 */
package de.quarovia.app.models;

import de.quarovia.app.utils.Utils;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * One game: both teams with name and image, the tour (match day), the date and the scores.
 */
public class GameBoardGameItem extends AbstractJsonResponseModel {
    private String teamOneName;
    private String teamOneImageUrl;
    private String teamTwoName;
    private String teamTwoImageUrl;
    private int tour;
    private DateTime gameDay;
    private int teamOneScore;
    private int teamTwoScore;

    public GameBoardGameItem() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        // The scores come last, so a game without them still has its teams and date.
        try {
            teamOneName = jsonObject.getString("team_one_name");
            teamOneImageUrl = jsonObject.getString("team_one_image");
            teamTwoName = jsonObject.getString("team_two_name");
            teamTwoImageUrl = jsonObject.getString("team_two_image");
            tour = jsonObject.getInt("tour");
            gameDay = Utils.getDateTimeFromString(jsonObject.getString("game_date"));
            // A real score of 0 and a score that failed to parse both leave 0, so the two cases
            // cannot be told apart.
            teamOneScore = jsonObject.getInt("team_one_score");
            teamTwoScore = jsonObject.getInt("team_two_score");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTeamOneName() {
        return teamOneName;
    }

    public String getTeamOneImageUrl() {
        return teamOneImageUrl;
    }

    public String getTeamTwoName() {
        return teamTwoName;
    }

    public String getTeamTwoImageUrl() {
        return teamTwoImageUrl;
    }

    public int getTour() {
        return tour;
    }

    public DateTime getGameDay() {
        return gameDay;
    }

    public int getTeamOneScore() {
        return teamOneScore;
    }

    public int getTeamTwoScore() {
        return teamTwoScore;
    }
}
