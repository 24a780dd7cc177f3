/*
 * Base class for drawer module screens that handles the shared loading, refresh and offline states
 * around a subclass's data load. onViewCreated looks up optional views by id (connection-lost
 * view, loading indicator, swipe refresh layout), sets the toolbar title and logo on the
 * MainActivity host, and chooses whether the startup indicator shows. Subclasses implement
 * loadData, which is called on swipe refresh, on retry and when the drawer closes, and results
 * come back through httpCallbackSuccess or httpCallbackError. The loadedContentFirstTime flag, set
 * by subclasses, decides whether a failure shows the full connection-lost view or only a toast.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.activity.MainActivity;
import de.quarovia.app.custom_views.ConnectionLostView;
import de.quarovia.app.interfaces.DrawerOnCloseListener;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.interfaces.RetryWebserviceRequestOnClickListeners;
import de.quarovia.app.models.ItemMenu;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Prefs;
import de.quarovia.app.utils.Utils;

public abstract class ModuleFragment extends Fragment implements DrawerOnCloseListener, RetryWebserviceRequestOnClickListeners, HTTPRequestCallBack {
    AVLoadingIndicatorView loadingIndicator;
    ConnectionLostView vConnectionLost;
    SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    private ItemMenu itemMenu;
    private boolean hideToolbarLogo = true;
    /**
     * Stays false until a subclass sets it; while false, errors replace the content with the
     * connection-lost view and the startup indicator shows.
     */
    protected boolean loadedContentFirstTime = false;
    private boolean showLoadingIndicatorOnStartup = true;

    public ModuleFragment() {
    }

    /**
     * Passing false keeps the loading indicator hidden when the view is created, even before any
     * content has loaded.
     */
    public ModuleFragment(boolean showLoadingIndicatorOnStartup) {
        this.showLoadingIndicatorOnStartup = showLoadingIndicatorOnStartup;
    }

    public boolean getHideToolbarLogo() {
        return hideToolbarLogo;
    }

    public void setHideToolbarLogo(boolean hideToolbarLogo) {
        this.hideToolbarLogo = hideToolbarLogo;
    }

    public ItemMenu getItemMenu() {
        return itemMenu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = view.getContext();
        View connectionLostView = view.findViewById(R.id.vConnectionLost);
        if (connectionLostView != null)
            vConnectionLost = (ConnectionLostView) connectionLostView;

        View indicatorView = view.findViewById(R.id.loadingIndicator);
        if (indicatorView != null) {
            loadingIndicator = (AVLoadingIndicatorView) indicatorView;
            loadingIndicator.setIndicator(new CustomIndicator());
        }

        // The host is cast to MainActivity here and below, so this fragment needs that activity
        // attached when its view is created.
        if (itemMenu != null) {
            ((MainActivity) getActivity()).toolbar.setTitle(itemMenu.getTitle());
        }

        ImageView toolbarLogo = ((MainActivity) getActivity()).toolbarLogo;
        if (toolbarLogo != null) {
            // With hideToolbarLogo true, the default, the logo is gone; otherwise it is shown and
            // loaded from the stored LOGO preference.
            toolbarLogo.setVisibility(hideToolbarLogo ? View.GONE : View.VISIBLE);
            if (!hideToolbarLogo)
                setToolBarLogo();
        }

        if (vConnectionLost != null) {
            vConnectionLost.setVisibility(View.INVISIBLE);
            vConnectionLost.setOnClickListener(this);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            // A pull first gives subclasses the preSwipeRefresh hook, then reloads the data; the
            // spinner is stopped by either HTTP callback below.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    preSwipeRefresh();
                    loadData();
                }
            });
        }

        if (loadingIndicator != null) {
            loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));
            // Example: with the default constructor and nothing loaded yet the indicator shows;
            // after setLoadedContentFirstTime(true) a recreated view hides it.
            if (showLoadingIndicatorOnStartup && !loadedContentFirstTime)
                loadingIndicator.smoothToShow();
            else
                loadingIndicator.hide();
        }
    }

    protected void setToolBarLogo() {
        ImageView toolbarLogo = ((MainActivity) getActivity()).toolbarLogo;
        if (toolbarLogo != null) {
            // Without a stored LOGO value nothing is loaded into the image view, but the toolbar
            // title is still cleared.
            if (Prefs.getString(getActivity(), "LOGO") != null) {
                RequestOptions options = new RequestOptions()
                        .centerInside();

                Glide.with(ModuleFragment.this)
                        .load(Prefs.getString(getActivity(), "LOGO"))
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(toolbarLogo);
            }
            ((MainActivity) getActivity()).toolbar.setTitle("");
        }
    }

    /**
     * load the data for the module.
     */
    protected abstract void loadData();

    /**
     * will be called right before the swipe refresh gets fired
     */
    protected void preSwipeRefresh() {
    }

    /**
     * is triggered when data gets successfully fetched
     */
    protected abstract void handleHttpCallbackSuccess(BaseRequest request);

    /**
     * called, when the user clicks on "Retry" in the connection lost view
     */
    public void RetryWebserviceRequestOnClick() {
        if (vConnectionLost != null)
            vConnectionLost.hide();
        // when we havent loaded the content yet, and we call the
        // webservice for the first time, then show the loading indicator,
        // instead of the swipe to refresh
        if (!loadedContentFirstTime && loadingIndicator != null)
            loadingIndicator.setVisibility(View.VISIBLE);
        else if (swipeRefreshLayout != null)
            swipeRefreshLayout.setVisibility(View.VISIBLE);

        loadData();
    }

    /**
     * Each drawer close triggers a fresh load, so subclasses must accept repeated loadData calls.
     */
    public void onDrawerClosed(View view) {
        loadData();
    }

    /**
     * Re-shows the refresh layout that an earlier first-load failure made invisible, stops both
     * progress views, then passes the result to the subclass.
     */
    public void httpCallbackSuccess(BaseRequest request) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.getVisibility() != View.VISIBLE)
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadingIndicator != null)
            loadingIndicator.hide();
        handleHttpCallbackSuccess(request);
    }

    /**
     * Example: if the first load fails, content and spinner are hidden and the connection-lost
     * view appears, whose retry calls RetryWebserviceRequestOnClick; once content has loaded, a
     * failure only shows a long toast and the old content stays.
     */
    public void httpCallbackError(BaseRequest request, int errorCode, Throwable error) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        if (loadingIndicator != null)
            loadingIndicator.setVisibility(View.INVISIBLE);
        if (!loadedContentFirstTime) {
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            if (vConnectionLost != null)
                vConnectionLost.show();
        } else {
            Toast.makeText(context, R.string.message_refresh_failed, Toast.LENGTH_LONG).show();
        }
    }

    // getter & setter
    public void setItemMenu(ItemMenu itemMenu) {
        this.itemMenu = itemMenu;
    }

    public void setLoadedContentFirstTime(boolean loadedContentFirstTime) {
        this.loadedContentFirstTime = loadedContentFirstTime;
    }
}
