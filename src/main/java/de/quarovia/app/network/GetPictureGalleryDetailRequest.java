/*
 * Requests /gallery/ followed by the gallery id, for example /gallery/5, into a
 * PictureGalleryPictures model.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.PictureGalleryPictures;

public class GetPictureGalleryDetailRequest extends GenericRequest {

    private static String url = "/gallery/";

    public GetPictureGalleryDetailRequest(final HTTPRequestCallBack requestResponder, final Integer galleryId) {
        super(url + galleryId, requestResponder, new PictureGalleryPictures());
    }

    /**
     * Narrows the model type so callers need no cast.
     */
    @Override
    public PictureGalleryPictures getResponseModel() {
        return (PictureGalleryPictures) super.getResponseModel();
    }
}
