/*
 * Shows a list of game-day results in a HeaderListView and loads it from the network once per
 * fragment instance. onViewCreated binds the views and attaches GameBoardResultsAdapter to the
 * resultsList field. While that list is still empty, it shows the loading indicator and sends
 * GetGameBoardResultsRequest with this page as the callback. The success callback refills
 * resultsList in place and notifies the adapter, and both callbacks hide the indicator.
 * resultsList belongs to the fragment, not the view, so a recreated view reuses loaded items
 * without a new request.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import de.quarovia.app.R;
import de.quarovia.app.adapters.GameBoardResultsAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardGameDayItem;
import de.quarovia.app.models.GameBoardResultsItemList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetGameBoardResultsRequest;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Utils;
import de.quarovia.app.utils.headerlistview.HeaderListView;

import java.util.ArrayList;

public class GameboardResultsPage extends PageParentFragment implements HTTPRequestCallBack {

    Context context;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.lvGameBoardResults)
    HeaderListView lvGameBoardResults;
    private GameBoardResultsAdapter resultsAdapter;
    /**
     * The adapter receives this same list object. It is only ever cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private ArrayList<GameBoardGameDayItem> resultsList = new ArrayList<>();
    private GameboardFragment parentFragment;

    public static GameboardResultsPage newInstance(GameboardFragment parentFragment) {
        GameboardResultsPage f = new GameboardResultsPage();
        f.parentFragment = parentFragment;
        Bundle args = new Bundle();
        // The title goes into the arguments Bundle under "name", where getTitle reads it back;
        // parentFragment is only kept as a plain field.
        args.putString("name", parentFragment.getResources().getString(R.string.fragment_gameboard_results_title));
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_gameboard_results_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        // This must run before the indicator and the list are touched, because it fills those
        // fields from the inflated view.
        ButterKnife.bind(this, view);

        loadingIndicator.setIndicator(new CustomIndicator());
        loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));

        resultsAdapter = new GameBoardResultsAdapter(context, this, resultsList);
        lvGameBoardResults.setAdapter(resultsAdapter);

        // An empty list means nothing has been loaded yet, or the last load returned no items, so
        // a request is sent; otherwise the indicator is just hidden.
        if (resultsList.isEmpty()) {
            showBusyState();
            GetGameBoardResultsRequest getGameboardResults = new GetGameBoardResultsRequest(this);
            getGameboardResults.send();
        } else {
            clearBusyState();
        }
    }

    public void showBusyState() {
        loadingIndicator.smoothToShow();
    }

    public void clearBusyState() {
        loadingIndicator.hide();
    }


    @Override
    public String getTitle() {
        return getArguments().getString("name");
    }

    @Override
    public void httpCallbackSuccess(BaseRequest request) {
        // Only a results request is handled here; any other request type is ignored and leaves the
        // indicator as it was.
        if (request instanceof GetGameBoardResultsRequest) {
            GetGameBoardResultsRequest resultsRequest = (GetGameBoardResultsRequest) request;
            GameBoardResultsItemList responseModel = (GameBoardResultsItemList) resultsRequest.getResponseModel();

            resultsList.clear();
            resultsList.addAll(responseModel.getGameBoardGameDayItems());


            resultsAdapter.notifyDataSetChanged();

            clearBusyState();
        }
    }

    @Override
    public void httpCallbackError(BaseRequest request, int resultCode, Throwable tr) {
        // On failure the list keeps whatever it held before, so an empty page stays empty until a
        // new view triggers another request.
        clearBusyState();
    }
}
