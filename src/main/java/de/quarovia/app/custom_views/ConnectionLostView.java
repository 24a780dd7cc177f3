/*
 * A LinearLayout that inflates the connection-lost layout into itself, gives its retry button and
 * two text views the app's regular, bold and light fonts, and passes taps on the retry button to a
 * retry listener set by the caller. All three constructors end in init, so the content exists
 * however the view is created. show and hide switch only the visibility; hide uses INVISIBLE, so
 * the view keeps its space in the layout.
 */
package de.quarovia.app.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.quarovia.app.R;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.utils.Fonts;

public class ConnectionLostView extends LinearLayout implements View.OnClickListener {

    private Button retryButton;
    private RetryWebserviceRequestOnClickListeners listener;

    public ConnectionLostView(Context context) {
        super(context);
        init(context);
    }

    public ConnectionLostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConnectionLostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the result is not yet a child; the addView at the
        // end of init attaches it, and without that call nothing would appear.
        View retryView = inflater.inflate(R.layout.layout_connection_lost, this, false);

        retryButton = (Button) retryView.findViewById(R.id.retryButton);
        // This view, not the caller, handles the button's clicks; onClick passes them on to the
        // retry listener.
        retryButton.setOnClickListener(this);
        retryButton.setTypeface(Fonts.getRegular(context));

        TextView tvYouAreOffline = (TextView) retryView.findViewById(R.id.tvYouAreOffline);
        tvYouAreOffline.setTypeface(Fonts.getBold(context));

        TextView tvCheckInetConnection = (TextView) retryView.findViewById(R.id.tvCheckInetConnection);
        tvCheckInetConnection.setTypeface(Fonts.getLight(context));

        addView(retryView);
    }

    @Override
    public void onClick(View v) {
        // A tap before any retry listener is set does nothing.
        if (listener != null) {
            listener.RetryWebserviceRequestOnClick();
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it only stores the retry
     * listener and leaves the button's own click handler as this view.
     */
    public void setOnClickListener(RetryWebserviceRequestOnClickListeners listener) {
        this.listener = listener;
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }

}
