/*
 * A pager page for the start screen that shows one news title. The factory stores the title and
 * teaser text in the fragment's arguments, which survive fragment re-creation. The view reads the
 * title back from there once it exists.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.RobotoMediumTextView;
import de.quarovia.app.fragments.PageParentFragment;
import de.quarovia.app.models.News;

public class StartScreenNewsPage extends PageParentFragment {

    Context context;

    /**
     * Create pages through this method, since onViewCreated reads getArguments() and would throw a
     * NullPointerException on a fragment built without arguments.
     */
    public static StartScreenNewsPage newInstance(News news) {
        Bundle args = new Bundle();
        args.putString("title", news.getTitle());
        args.putString("text", news.getTeaserText());

        StartScreenNewsPage pageFragment = new StartScreenNewsPage();
        pageFragment.setArguments(args);
        return pageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_news_mini, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title view is cast to RobotoMediumTextView, so the layout must declare tvTitle as
        // that class or the cast fails.
        context = view.getContext();

        ((RobotoMediumTextView)view.findViewById(R.id.tvTitle)).setText(getArguments().getString("title"));

    }
}
