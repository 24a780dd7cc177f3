/*
 * Shows a paged Facebook news feed that loads more as the user scrolls. onCreateView resets to
 * page 1 and attaches an adapter over the shared item list. It also adds an endless-scroll
 * listener whose onLoadMore picks the next page and calls loadData. loadData asks for currentPage
 * with 20 items per page. The success callback appends the items, skipping posts that have neither
 * text nor attachments. A response for page 0, the page preSwipeRefresh sets, first empties the
 * list, so a refresh replaces the feed instead of adding to it.
 */
package de.quarovia.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.adapters.FacebookNewsFeedRecyclerAdapter;
import de.quarovia.app.models.FacebookNewsFeedItem;
import de.quarovia.app.models.FacebookNewsFeedItemList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetFacebookNewsFeedListRequest;
import de.quarovia.app.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class FacebookNewsFeedFragment extends ModuleFragment {

    /**
     * The page number sent with the next request: 1 for the first load, 0 after a refresh, and
     * then whatever onLoadMore computes.
     */
    private int currentPage = 1;
    private static int MAX_ITEMS_PER_PAGE = 20;

    /**
     * Set true when a request is sent and false after a successful response.
     */
    private Boolean isLoading = false;
    LinearLayoutManager layoutManager;

    BaseActivity context;
    @BindView(R.id.facebook_news_recycler_view) RecyclerView facebook_news_recycler_view;

    private FacebookNewsFeedRecyclerAdapter recyclerAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    ArrayList<FacebookNewsFeedItem> fbNewsFeedItems = new ArrayList<FacebookNewsFeedItem>();


    public FacebookNewsFeedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment can outlive its view, so old items are dropped before the new adapter is
        // built on this list.
        fbNewsFeedItems.clear();

        View rootView = inflater.inflate(R.layout.fragment_drawer_facebook_newsfeed, container, false);
        context = (BaseActivity)rootView.getContext();
        ButterKnife.bind(this, rootView);

        // Each new view starts again from page 1; with page 1 the callback appends to the list
        // just emptied above.
        currentPage = 1;

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        facebook_news_recycler_view.setLayoutManager(layoutManager);
        recyclerAdapter = new FacebookNewsFeedRecyclerAdapter(context, this, fbNewsFeedItems);
        facebook_news_recycler_view.setAdapter(recyclerAdapter);

        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        facebook_news_recycler_view.setItemAnimator(animator);
        facebook_news_recycler_view.getItemAnimator().setAddDuration(500);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests the page after the one the listener reports; a reported page 1 sends a
                // request for page 2.
                currentPage = page+1;
                loadData();
            }
        };
        facebook_news_recycler_view.addOnScrollListener(scrollListener);

        return rootView;
    }

    @Override
    protected void preSwipeRefresh()
    {
        // Page 0 makes the next response clear the list, and the scroll listener's state is reset
        // along with it.
        currentPage = 0;
        scrollListener.resetState();
    }

    /**
     * After the first load a drawer close loads the feed anew, as a refresh does, so the pages
     * already shown are not appended a second time.
     */
    @Override
    public void onDrawerClosed(View view) {
        if (loadedContentFirstTime)
            preSwipeRefresh();
        loadData();
    }

    @Override
    protected void loadData() {
        isLoading = true;
        // Sends the current page number and page size; the page number comes back with the request
        // in the callback.
        new GetFacebookNewsFeedListRequest(currentPage, MAX_ITEMS_PER_PAGE, this).send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        // An unchecked cast: any other request type passed here throws ClassCastException.
        GetFacebookNewsFeedListRequest facebookRequest = (GetFacebookNewsFeedListRequest)request;
        // Only a page-0 response clears the list; every other page is appended.
        if(facebookRequest.getPage() == 0 && !fbNewsFeedItems.isEmpty()) {
            fbNewsFeedItems.clear();
            recyclerAdapter.notifyDataSetChanged();
        }

        FacebookNewsFeedItemList facebookNewsFeedItemList = (FacebookNewsFeedItemList)facebookRequest.getResponseModel();
        ArrayList<FacebookNewsFeedItem> tempItems = facebookNewsFeedItemList.getFacebookNewsFeedItems();

        for(int i=0; i<tempItems.size(); i++)
        {
            FacebookNewsFeedItem item = tempItems.get(i);
            //skip posts that have neither a message nor attachments
            if((item.getMessage() == null || item.getMessage().trim().isEmpty()) && item.getAttachments().isEmpty())
                continue;

            fbNewsFeedItems.add(item);
            // The list size gives the position, not i, because skipped posts leave gaps; if item 0
            // is skipped, item 1 goes in at position 0.
            recyclerAdapter.notifyItemInserted(fbNewsFeedItems.size() - 1);
        }

        isLoading = false;

        setLoadedContentFirstTime(true);
    }
}
