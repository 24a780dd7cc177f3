package de.quarovia.app.models;

import android.content.Intent;

/**
 * A push message as delivered to MainActivity: the extras "push_id", "resource" (the screen to
 * open) and "target" (the id of the item to show).
 */
public class PushNotification {
    private String pushId;
    private String resource;
    private String target;

    public static PushNotification notificationFromIntent(Intent intent) {
        PushNotification notification = new PushNotification();
        notification.pushId = intent.getStringExtra("push_id");
        notification.resource = intent.getStringExtra("resource");
        notification.target = intent.getStringExtra("target");
        return notification;
    }

    public String getPushId() {
        return pushId;
    }

    public String getResource() {
        return resource;
    }

    public String getTarget() {
        return target;
    }
}
