package de.quarovia.app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.models.Website;
import de.quarovia.app.models.enums.WebsiteOpenIn;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetWebsiteRequest;
import de.quarovia.app.utils.Actions;

/**
 * Module page for a website link. It loads /website/{menu item id} and, as the answer says, shows
 * the URL in its own web view (App) or hands it to the browser (Browser). In browser mode the page
 * itself stays empty.
 */
public class WebsiteFragment extends ModuleFragment {

    WebView webView;
    private Website website;
    /**
     * Set when a browser answer arrives while the fragment has no activity yet; the browser then
     * opens once the view exists.
     */
    private boolean openInBrowserPending = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_website, container, false);
        webView = (WebView) view.findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay in the web view; mailto:, tel: and the like go to other apps.
                if (url.startsWith("http://") || url.startsWith("https://"))
                    return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingIndicator != null)
                    loadingIndicator.hide();
            }
        });

        // The back key first goes back inside the web view while it has a history.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An answer that came before the view existed (loadData can run before onCreateView) is
        // shown now. A browser link opens here only if it could not be opened on arrival.
        if (website != null) {
            if (website.getWebsiteOpenIn() == WebsiteOpenIn.App)
                showInWebView();
            else if (openInBrowserPending)
                openInBrowser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null)
            webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null)
            webView.stopLoading();
        webView = null;
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Which website is loaded depends on the id of the menu item this module belongs to.
        GetWebsiteRequest request = new GetWebsiteRequest(this.getItemMenu().getId(), this);
        request.send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        GetWebsiteRequest getWebsiteRequest = (GetWebsiteRequest) request;
        website = (Website) getWebsiteRequest.getResponseModel();

        if (website.getWebsiteOpenIn() == WebsiteOpenIn.Browser) {
            if (webView != null)
                webView.setVisibility(View.INVISIBLE);
            openInBrowserPending = true;
            if (getActivity() != null)
                openInBrowser();
        } else {
            showInWebView();
        }

        this.setLoadedContentFirstTime(true);
    }

    private void showInWebView() {
        if (webView == null)
            return;
        String url = website.getWebsiteUrl();
        webView.setVisibility(View.VISIBLE);
        // A reload of the same link keeps the page and its scroll position.
        if (url == null || url.isEmpty() || url.equals(webView.getOriginalUrl()) || url.equals(webView.getUrl()))
            return;
        // The indicator, hidden when the link arrived, stays up until the page has finished.
        if (loadingIndicator != null)
            loadingIndicator.smoothToShow();
        webView.loadUrl(url);
    }

    private void openInBrowser() {
        openInBrowserPending = false;
        Actions.openLinkInBrowser(website.getWebsiteUrl(), (BaseActivity) getActivity());
    }
}
