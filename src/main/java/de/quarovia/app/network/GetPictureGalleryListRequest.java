/*
 * Requests /gallery into a PictureGalleryList model through the generic flow of GenericRequest.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.PictureGalleryList;

public class GetPictureGalleryListRequest extends GenericRequest {

    private static String url = "/gallery";

    public GetPictureGalleryListRequest(final HTTPRequestCallBack requestResponder) {
        super(url, requestResponder, new PictureGalleryList());
    }

    /**
     * Returns the model already cast to PictureGalleryList, so callers need no cast.
     */
    @Override
    public PictureGalleryList getResponseModel() {
        return (PictureGalleryList) super.getResponseModel();
    }
}
