package de.quarovia.app.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import de.quarovia.app.utils.Fonts;

public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoMediumTextView(Context context) {
        super(context);
        init();
    }

    private void init()
    {
        // getContext() is usable here because the super constructor has already run.
        this.setTypeface(Fonts.getMedium(getContext()));
    }
}
