package de.quarovia.app.utils.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view for sectioned data: its SectionAdapter supplies section headers and rows, which are
 * shown in one scrolling list. Declared in layouts, so it has the inflation constructors.
 */
public class HeaderListView extends ListView {
    public HeaderListView(Context context) {
        super(context);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the adapter's sections: each header followed by the rows of its section.
     */
    public void setAdapter(SectionAdapter adapter) {
        super.setAdapter(adapter);
    }
}
