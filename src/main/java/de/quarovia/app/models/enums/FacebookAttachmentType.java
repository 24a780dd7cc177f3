/*
 * Enumerates four attachment kinds: cover photo, photo, inline video, YouTube share.
 */
package de.quarovia.app.models.enums;

public enum FacebookAttachmentType {
    CoverPhoto,
    Photo,
    VideoInline,
    VideoShareYoutube
}
