/*
 * Requests /gameboard/results/ and parses the reply into a GameBoardResultsItemList through the
 * generic request flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardResultsItemList;

public class GetGameBoardResultsRequest extends GenericRequest {

    private static String url = "/gameboard/results/";

    public GetGameBoardResultsRequest(HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new GameBoardResultsItemList());
    }

}
