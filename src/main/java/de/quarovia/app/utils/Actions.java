package de.quarovia.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import de.quarovia.app.activity.BaseActivity;

/**
 * Hands links, phone numbers, addresses and mail addresses to other apps. Empty input does
 * nothing, and a missing handler app is only logged.
 */
public class Actions {
    private static final String TAG = "Actions";

    /**
     * Opens the URL in the browser. A URL without scheme gets "http://" in front.
     */
    public static void openLinkInBrowser(String url, BaseActivity activity) {
        if (url == null || url.trim().isEmpty())
            return;
        String link = url.trim();
        if (!link.contains("://"))
            link = "http://" + link;
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Offers title and URL to any app that takes plain text, through a chooser titled with the
     * title.
     */
    public static void shareText(String title, String url, BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        String text = url == null || url.isEmpty() ? title : (title == null || title.isEmpty() ? url : title + "\n" + url);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(activity, Intent.createChooser(intent, title));
    }

    /**
     * Opens the dialer with the number filled in. The call itself is left to the user, so no
     * CALL_PHONE permission is needed.
     */
    public static void startPhoneCall(String number, BaseActivity activity) {
        if (number == null || number.trim().isEmpty())
            return;
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
    }

    /**
     * Opens a map app searching for the query, e.g. a street address. Without a map app the query
     * goes to Google Maps in the browser.
     */
    public static void startNavigationFromQuery(String query, BaseActivity activity) {
        if (query == null || query.trim().isEmpty())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query.trim())));
        if (intent.resolveActivity(activity.getPackageManager()) == null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?daddr=" + Uri.encode(query.trim())));
        start(activity, intent);
    }

    /**
     * Opens a mail app with the address as recipient.
     */
    public static void sendEmail(String address, BaseActivity activity) {
        if (address == null || address.trim().isEmpty())
            return;
        start(activity, new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address.trim(), null)));
    }

    private static void start(BaseActivity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
        }
    }
}
