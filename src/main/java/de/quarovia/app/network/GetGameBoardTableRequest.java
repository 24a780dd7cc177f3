/*
 * Requests /gameboard/handresults/ and parses the reply into a GameBoardTableItemList through the
 * generic request flow.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardTableItemList;

public class GetGameBoardTableRequest extends GenericRequest {

    private static String url = "/gameboard/handresults/";

    public GetGameBoardTableRequest(final HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new GameBoardTableItemList());
    }

}
