/*
 * Enumerates five feed entry kinds: link, status, photo, video and offer.
 */
package de.quarovia.app.models.enums;

public enum FacebookFeedType {
    Link,
    Status,
    Photo,
    Video,
    Offer
}
