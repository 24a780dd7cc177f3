package de.quarovia.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * Shows HTML fragments from the server in a web view, wrapped in a page that uses the app font
 * (assets/fonts/Univers 55 Roman.otf) and the primary colour for links.
 */
public class HtmlHelper {
    private static final String FONT_ASSET = "fonts/Univers 55 Roman.otf";

    /**
     * Loads the HTML into the web view. Relative references resolve against the assets folder, so
     * the font is found; a null html shows an empty page.
     */
    public static void loadHtmlData(Context context, WebView webView, String html) {
        if (webView == null)
            return;
        webView.setBackgroundColor(Color.TRANSPARENT);
        String linkColor = String.format("#%06X", 0xFFFFFF & Utils.getPrimaryColor(context));
        String page = "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>"
                + "@font-face { font-family: 'AppFont'; src: url('" + FONT_ASSET + "'); }"
                + "body { font-family: 'AppFont', sans-serif; margin: 0; padding: 0; color: #212121;"
                + " word-wrap: break-word; }"
                + "a { color: " + linkColor + "; }"
                + "img, iframe, video { max-width: 100%; height: auto; }"
                + "</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "UTF-8", null);
    }
}
