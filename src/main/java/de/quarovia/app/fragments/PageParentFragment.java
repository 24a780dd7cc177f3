package de.quarovia.app.fragments;

import android.support.v4.app.Fragment;

/**
 * This class is used as the base class for all fragments that represent a single page in the page tab view.
 * It allows to get a page title for each page tab.
 */
public abstract class PageParentFragment extends Fragment {

	/**
	 * Return the title that is used to represent the page in the tab view
	 */
	public String getTitle() {
		// Empty by default. Subclasses override this to give their tab a title.
		return "";
	}
}
