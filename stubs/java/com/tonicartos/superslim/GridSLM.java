// Stand-in for com.tonicartos.superslim's GridSLM (not served by Maven Central): holds the layout params type the adapters use for grid sections.
package com.tonicartos.superslim;

import android.view.ViewGroup;

/** Section manager name holder; rows of every section are laid out by LayoutManager as a list. */
public class GridSLM {

    private GridSLM() {
    }

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source, true);
        }

        /** The same object when it already is one, otherwise a copy of lp (section data kept). */
        public static LayoutParams from(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return (LayoutParams) lp;
            }
            if (lp == null) {
                return new LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new LayoutParams(lp);
        }
    }
}
