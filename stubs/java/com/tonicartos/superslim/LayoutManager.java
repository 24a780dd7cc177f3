// Stand-in for com.tonicartos.superslim's LayoutManager (not served by Maven Central): a vertical list whose header rows head their sections.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Lays the rows out one below the other, in adapter order, so each section's header row comes
 * right before its rows. Rows carry LayoutManager.LayoutParams (or GridSLM.LayoutParams).
 */
public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** Section data of a row: whether it is a header, how headers show, and its section's first position. */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_ALIGN_START = 0x02;
        public static final int HEADER_ALIGN_END = 0x04;
        public static final int HEADER_OVERLAY = 0x08;
        public static final int HEADER_STICKY = 0x10;

        public boolean isHeader;
        public int headerDisplay = HEADER_INLINE | HEADER_STICKY;
        public boolean headerStartMarginIsAuto = true;
        public boolean headerEndMarginIsAuto = true;
        private int firstPosition = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Copies the size, the margins and, from LayoutManager.LayoutParams, the section data. */
        protected LayoutParams(ViewGroup.LayoutParams source, boolean copySection) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                setMarginStart(margins.getMarginStart());
                setMarginEnd(margins.getMarginEnd());
            }
            if (copySection && source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                isHeader = other.isHeader;
                headerDisplay = other.headerDisplay;
                headerStartMarginIsAuto = other.headerStartMarginIsAuto;
                headerEndMarginIsAuto = other.headerEndMarginIsAuto;
                firstPosition = other.firstPosition;
            }
        }

        /** The same object when it already is one, otherwise a copy of lp. */
        public static LayoutParams from(ViewGroup.LayoutParams lp) {
            if (lp == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (lp instanceof LayoutParams) {
                return (LayoutParams) lp;
            }
            return new LayoutParams(lp, true);
        }

        public boolean isHeaderInline() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        public boolean isHeaderOverlay() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        /** Adapter position of the header of this row's section. */
        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        public int getFirstPosition() {
            return firstPosition;
        }
    }
}
