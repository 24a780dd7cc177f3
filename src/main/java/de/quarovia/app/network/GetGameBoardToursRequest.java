/*
 * Requests /gameboard/upcoming and parses it with GameBoardResultsItemList, the same model type
 * the results request uses.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardResultsItemList;

public class GetGameBoardToursRequest extends GenericRequest {

    private static String url = "/gameboard/upcoming";

    public GetGameBoardToursRequest(final HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new GameBoardResultsItemList());
    }
}
