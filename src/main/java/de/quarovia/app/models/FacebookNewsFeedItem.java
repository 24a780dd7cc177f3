/*
 * Parses one feed post: its creation time, optional message, post type and a list of
 * FacebookAttachment models built from the attachments array. created_time and type are required;
 * a failure at either stops parsing, so the attachments after it are not read.
 */
package de.quarovia.app.models;

import de.quarovia.app.models.enums.FacebookFeedType;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One post of the Facebook feed. "message" and "attachments" are optional.
 */
public class FacebookNewsFeedItem extends AbstractJsonResponseModel {
    private DateTime createdAt;
    private String message;
    private FacebookFeedType type;
    /**
     * Never null; empty when the post has no attachments or parsing stopped before them. A second
     * parse of the same object appends to it.
     */
    private ArrayList<FacebookAttachment> attachments = new ArrayList<>();

    public FacebookNewsFeedItem() {
    }

    @Override
    protected void initFromJsonResponse(JSONObject jsonObject) {
        try {
            createdAt = Utils.getDateTimeFromString(jsonObject.getString("created_time"));
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            // link, status, photo, video or offer; anything else leaves it null.
            switch (jsonObject.getString("type")) {
                case "link":
                    type = FacebookFeedType.Link;
                    break;
                case "status":
                    type = FacebookFeedType.Status;
                    break;
                case "photo":
                    type = FacebookFeedType.Photo;
                    break;
                case "video":
                    type = FacebookFeedType.Video;
                    break;
                case "offer":
                    type = FacebookFeedType.Offer;
                    break;
                default:
                    // Unlike a missing key, an unknown type does not stop parsing: type stays null
                    // and the attachments are still read.
                    break;
            }
            if (jsonObject.has("attachments")) {
                JSONArray attachmentArray = jsonObject.getJSONArray("attachments");
                for (int i = 0; i < attachmentArray.length(); i++) {
                    FacebookAttachment attachment = new FacebookAttachment();
                    // Each attachment catches its own errors, so a partly parsed attachment is
                    // still added; a non-object element ends the loop and with it this post's
                    // parse.
                    attachment.setJsonResponse(attachmentArray.getJSONObject(i));
                    attachments.add(attachment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public FacebookFeedType getType() {
        return type;
    }

    public ArrayList<FacebookAttachment> getAttachments() {
        return attachments;
    }
}
