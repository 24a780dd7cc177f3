/*
 * Supplies the header cells of a table view, one centred, single-line TextView per column, with
 * text ellipsized at the end. Header texts come either from string resource ids resolved once at
 * construction or from strings given directly. Padding, text size, style and colour are plain
 * fields that getHeaderView reads each time it builds a cell, so setters change only cells built
 * after the call.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.quarovia.app.utils.Fonts;
import de.codecrafters.tableview.TableHeaderAdapter;

public final class SimpleSlimTableHeaderAdapter extends TableHeaderAdapter {

    /**
     * Index i holds the heading for column i; columns past the end get an empty cell.
     */
    private final String[] headers;
    private int paddingLeft = 0;
    /**
     * Defaults give 10 px of vertical padding and no horizontal padding.
     */
    private int paddingTop = 10;
	private int paddingRight = 0;
	private int paddingBottom = 10;
    private int textSize = 16;
    private int typeface = Typeface.BOLD;
    /**
     * ARGB value: black text at partial opacity through the 0x99 alpha byte.
     */
    private int textColor = 0x99000000;
    
    
    /**
     * Each id is resolved to its string here, so later changes in resources do not reach the
     * headers.
     */
    public SimpleSlimTableHeaderAdapter(Context context, int... headerIds) {
        super(context);
        headers = new String[headerIds.length];
        for (int i = 0; i < headerIds.length; i++) {
            headers[i] = context.getString(headerIds[i]);
        }
    }

    /**
     * The varargs array is kept as given, with no copy made.
     */
    public SimpleSlimTableHeaderAdapter(Context context, String... headers) {
        super(context);
        this.headers = headers;
    }

    /**
     * Use this method if you want to adapt the padding of the header.
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setPaddings(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
    {
    	// Values are in pixels, since setPadding takes pixels.
    	this.paddingLeft = paddingLeft;
    	this.paddingTop = paddingTop;
    	this.paddingRight = paddingRight;
    	this.paddingBottom = paddingBottom;
	}
    
    public void setPaddingLeft(int paddingLeft)
    {
    	this.paddingLeft = paddingLeft;
    }
    
    public void setPaddingTop(int paddingTop)
    {
    	this.paddingTop = paddingTop;
    }
    
    public void setPaddingRight(int paddingRight)
    {
    	this.paddingRight = paddingRight;
    }
    
    public void setPaddingBottom(int paddingBottom)
    {
    	this.paddingBottom = paddingBottom;
    }
    
    public void setTextSize(int textSize)
    {
    	this.textSize=textSize;
    }

    public void setTypeface(int typeface)
    {
    	this.typeface=typeface;
    }

    public void setTextColor(int textColor)
    {
    	this.textColor=textColor;
    }
    
    @Override
    public View getHeaderView(int columnIndex, ViewGroup parentView) {

        TextView textView = new TextView(getContext());
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Columns past the end of headers get an empty cell instead of an
        // ArrayIndexOutOfBoundsException.
        if (columnIndex < headers.length) {
            textView.setText(headers[columnIndex]);
        }
        
        // Padding
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        
        // The style constant, BOLD by default, is applied on top of the app's regular font.
        textView.setTypeface(Fonts.getRegular(getContext()), typeface);
        
        // The single-argument setTextSize reads the value in scaled pixels, so 16 follows the
        // user's font size setting.
        textView.setTextSize(textSize);
         textView.setTextColor(textColor);
        // Single line plus end ellipsis keeps every header one row high, cutting long titles with
        // an ellipsis.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

}
