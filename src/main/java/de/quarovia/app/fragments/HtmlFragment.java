/*
 * Shows HTML content for a menu entry in a FixedScrollingWebView, fetched by that entry's id.
 * onCreateView binds the web view and ties the inherited swipeRefreshLayout to the web view's
 * scroll position. loadData sends GetHtmlRequest with this fragment as the callback.
 * handleHttpCallbackSuccess passes the returned HTML string and the web view to HtmlHelper and
 * marks the content as loaded.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.Html;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetHtmlRequest;
import de.quarovia.app.utils.FixedScrollingWebView;
import de.quarovia.app.utils.HtmlHelper;

public class HtmlFragment extends ModuleFragment {

    @BindView(R.id.wvHtml)
    FixedScrollingWebView wvHtml;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer_html, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);

        wvHtml.setOnScrollChangedCallback(new FixedScrollingWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // Refresh is enabled only while the top offset t is below 50. For example, t = 30
                // enables it and t = 120 disables it, so a downward swipe inside a scrolled page
                // is not taken as a refresh.
                if(t < 50){
                    swipeRefreshLayout.setEnabled(true);
                }
                else{
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        return view;
    }

    @Override
    protected void loadData() {
        // The request is keyed by the id of the menu item this module belongs to.
        GetHtmlRequest request = new GetHtmlRequest(this.getItemMenu().getId(), this);
        request.send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        // This cast has no type check, so any request reaching here must be a GetHtmlRequest.
        GetHtmlRequest getHtmlRequest = (GetHtmlRequest) request;
        Html html = (Html) getHtmlRequest.getResponseModel();

        HtmlHelper.loadHtmlData(getContext(), wvHtml, html.getHtml());

        this.setLoadedContentFirstTime(true);
    }
}
