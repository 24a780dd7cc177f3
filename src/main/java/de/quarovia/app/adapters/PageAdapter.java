/*
 * Pages through a caller-supplied list of PageParentFragment objects, taking each tab title from
 * the fragment's own getTitle.
 */
package de.quarovia.app.adapters;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.quarovia.app.fragments.PageParentFragment;

import java.util.ArrayList;

public class PageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<PageParentFragment> fragments;

    public PageAdapter(FragmentManager fragmentManager, ArrayList<PageParentFragment> p_fragments) {
        super(fragmentManager);

        fragments = p_fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    @Override
    public PageParentFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager rebuilds
        // all pages from the current list.
        return POSITION_NONE;
    }

    /**
     * With nothing restored, the pager does not reattach fragments or their saved states after
     * recreation, and pages come from getItem on the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // saved state is intentionally ignored
    }
}
