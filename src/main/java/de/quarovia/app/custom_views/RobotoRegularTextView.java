/*
 * A text view that sets the regular typeface from Fonts whichever of its three constructors is
 * used, so layouts get that font without setting it themselves.
 */
package de.quarovia.app.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import de.quarovia.app.utils.Fonts;

public class RobotoRegularTextView extends AppCompatTextView {
    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegularTextView(Context context) {
        super(context);
        init();
    }

    private void init()
    {
        // getContext() is usable here because the super constructor has already run.
        this.setTypeface(Fonts.getRegular(getContext()));
    }
}
