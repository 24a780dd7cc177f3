/*
 * Shows a vertical, animated list of news items that the user can filter by category through a
 * multi-choice dialog. loadData sends a news request and a categories request, and
 * handleHttpCallbackSuccess tells the two responses apart by type. Categories feed
 * categorySelectionHelper and enable the toolbar action that opens showCategoriesDialog.
 * Confirming a changed selection there sends a new news request. The news list is the same
 * instance NewsRecyclerAdapter holds, so each change to it is followed by an adapter notification.
 */
package de.quarovia.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.activity.NewsDetailActivity;
import de.quarovia.app.adapters.NewsRecyclerAdapter;
import de.quarovia.app.interfaces.NewsOnClickListeners;
import de.quarovia.app.models.News;
import de.quarovia.app.models.NewsCategory;
import de.quarovia.app.models.NewsList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetNewsCategoriesRequest;
import de.quarovia.app.network.GetNewsListRequest;
import de.quarovia.app.utils.CategorySelectionHelper;
import de.quarovia.app.utils.Fonts;
import de.quarovia.app.utils.SortUtils;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class NewsFragment extends ModuleFragment implements NewsOnClickListeners {

    // region Private fields
    ArrayList<News> news = new ArrayList<>();
    /**
     * Dialog entries: a synthetic all-categories entry with id -1 first, then the server
     * categories sorted by name. The list is rebuilt on each categories response.
     */
    ArrayList<NewsCategory> newsCategories = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private NewsRecyclerAdapter newsRecyclerAdapter;
    /**
     * Keeps the categories and the current selection between dialog openings; the dialog writes
     * the selection and loadNews reads it.
     */
    private CategorySelectionHelper categorySelectionHelper = new CategorySelectionHelper();
    BaseActivity context;
    // endregion

    // region Views
    @BindView(R.id.news_recycler_view)
    RecyclerView news_recycler_view;
    // endregion

    // region Lifecycle methods

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The adapter created below wraps this list, so a recreated view starts without the items
        // of an earlier load.
        news.clear();
        View view = inflater.inflate(R.layout.fragment_drawer_news, container, false);

        context = (BaseActivity) view.getContext();

        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        news_recycler_view.setLayoutManager(linearLayoutManager);
        newsRecyclerAdapter = new NewsRecyclerAdapter(context, this, news);
        news_recycler_view.setAdapter(newsRecyclerAdapter);

        // slide new items in with a slight overshoot
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        // With change animations off, a changed row is rebound in place rather than cross-faded.
        // Each notifyItemInserted call in handleHttpCallbackSuccess plays the 500 ms slide-in set
        // below.
        animator.setSupportsChangeAnimations(false);
        news_recycler_view.setHasFixedSize(true);
        news_recycler_view.setItemAnimator(animator);
        news_recycler_view.getItemAnimator().setAddDuration(500);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_items, menu);
    }

    // endregion

    // region Action handling
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_news_categories) {
            showCategoriesDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showCategoriesDialog() {
        // Names are copied in the helper's order, so dialog index i is category index i, both in
        // the preselected indices and in the indices passed to updateSelection.
        String[] categoryNames = new String[categorySelectionHelper.getCategories().size()];

        for (int i = 0; i < categorySelectionHelper.getCategories().size(); i++) {
            categoryNames[i] = categorySelectionHelper.getCategories().get(i).getName();
        }

        // Cleared before each showing, so the check in onPositive starts from false every time the
        // dialog opens.
        categorySelectionHelper.setIsSelectionChanged(false);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.news_categories);
        builder.typeface(Fonts.getRegular(context), Fonts.getRegular(context));

        builder.items(categoryNames);
        // Makes the library call the multi-choice callback on every toggle rather than only on OK,
        // so the helper follows the selection while the dialog is open.
        builder.alwaysCallMultiChoiceCallback();

        builder.itemsCallbackMultiChoice(categorySelectionHelper.getSelectedIndices(),
                new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        categorySelectionHelper.updateSelection(dialog, which, text);

                        return true;
                    }
                });

        builder.positiveText(R.string.button_ok);
        builder.negativeText(R.string.button_cancel);

        builder.widgetColor(Utils.getPrimaryColor(context));
        builder.positiveColor(Utils.getPrimaryColor(context));
        builder.negativeColor(Utils.getPrimaryColor(context));

        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Only OK with a changed selection reloads the news.
                if (categorySelectionHelper.isSelectionChanged()) {
                    loadNews();
                }

                super.onPositive(dialog);
            }
        });

        builder.show();
    }

    protected void handleHttpCallbackSuccess(BaseRequest request) {

        // Categories responses match by instanceof, while the news branch requires the class to be
        // exactly GetNewsListRequest.
        if (request instanceof GetNewsCategoriesRequest) {

            newsCategories.clear();
            // Example: a response with Sports and Culture gives the entries [all categories,
            // Culture, Sports].
            newsCategories.add(new NewsCategory(-1, getResources().getString(R.string.news_all_categories)));
            newsCategories.addAll(SortUtils.sortNewsCategoriesByName(((GetNewsCategoriesRequest)request).getResult()));

            categorySelectionHelper.setCategories(newsCategories);
            // The synthetic entry is always present, so size > 1 means the server sent at least
            // one category; with none, no menu is offered.
            if (newsCategories.size() > 1) {
                setHasOptionsMenu(true);
            }
        } else if (request.getClass() == GetNewsListRequest.class) {
            // Old items are removed first with a full notification, so the inserts below start at
            // position 0 of an empty adapter.
            if (!news.isEmpty()) {
                news.clear();
                newsRecyclerAdapter.notifyDataSetChanged();
            }

            // clear selection after success of callback function
            newsRecyclerAdapter.resetLastSelectedHolder();

            ArrayList<News> newsList = ((GetNewsListRequest) request).getResponseModel().getNewsList();
            // Each item is added and announced on its own, so the item animator slides every row
            // in separately.
            for (int i = 0; i < newsList.size(); i++) {
                news.add(newsList.get(i));
                newsRecyclerAdapter.notifyItemInserted(i);
            }

            // When a child fragment is registered under newsDetailFragment, the first item opens
            // at once; an empty response opens nothing.
            if (getChildFragmentManager().findFragmentById(R.id.newsDetailFragment) != null) {
                if (newsList.size() > 0) {
                    NewsDetailActivity.navigate((BaseActivity) getActivity(), this, newsList.get(0));
                }
            }

            // scroll to first element of the list
            linearLayoutManager.scrollToPosition(0);
            setLoadedContentFirstTime(true);
        }
    }

    @Override
    public void BlogOnClick(int position, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void DetailOnClick(int position, ImageView imageView) {

        NewsDetailActivity.navigate((BaseActivity) getActivity(), this, news.get(position));
    }

    // endregion

    // region Data loading
    @Override
    protected void loadData() {
        // The news request goes out first, using whatever selection the helper holds before this
        // categories request is answered.
        loadNews();
        loadNewsCategories();
    }

    private void loadNews() {
        new GetNewsListRequest(this, categorySelectionHelper.getSelectedNewsCategories()).send();
    }

    private void loadNewsCategories() {
        new GetNewsCategoriesRequest(this).send();
    }

    // endregion
}
