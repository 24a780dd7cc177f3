/*
 * Parses one attachment object: media is required, url optional, and the type string selects a
 * FacebookAttachmentType.
 */
package de.quarovia.app.models;

import de.quarovia.app.models.enums.FacebookAttachmentType;

import org.json.JSONObject;

/**
 * One attachment of a Facebook post: the media (image) URL, the link URL and the kind.
 */
public class FacebookAttachment extends AbstractJsonResponseModel {
    private String media;
    private String url;
    private FacebookAttachmentType attachmentType;

    public FacebookAttachment() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            // A missing media key throws here, so url and attachmentType both stay null.
            media = jsonObject.getString("media");
            // Without has(), getString would throw on an absent url and the type switch would be
            // skipped.
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }
            // cover_photo, photo, video_inline or video_share_youtube; anything else leaves it null.
            switch (jsonObject.getString("type")) {
                case "cover_photo":
                    attachmentType = FacebookAttachmentType.CoverPhoto;
                    break;
                case "photo":
                    attachmentType = FacebookAttachmentType.Photo;
                    break;
                case "video_inline":
                    attachmentType = FacebookAttachmentType.VideoInline;
                    break;
                case "video_share_youtube":
                    attachmentType = FacebookAttachmentType.VideoShareYoutube;
                    break;
                // An unknown type, for example "album", leaves attachmentType null, so callers
                // must handle null as well as the four named kinds.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMedia() {
        return media;
    }

    public String getUrl() {
        return url;
    }

    public FacebookAttachmentType getAttachmentType() {
        return attachmentType;
    }
}
