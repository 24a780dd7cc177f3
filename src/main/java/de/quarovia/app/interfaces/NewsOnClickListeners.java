/*
 * Click callbacks for a news entry at a position, given a URL or an image view.
 */
package de.quarovia.app.interfaces;

import android.widget.ImageView;

public interface NewsOnClickListeners {
    void BlogOnClick(int position, String url);

    void DetailOnClick(int position, ImageView imageView);
}
