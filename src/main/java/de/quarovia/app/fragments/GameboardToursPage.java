/*
 * Shows game-day tours in a HeaderListView and loads them once per fragment instance.
 * onViewCreated binds the views, attaches GameBoardToursAdapter to toursList and, while that list
 * is empty, shows the indicator and sends GetGameBoardToursRequest with this page as the callback.
 * On success the list is refilled and the list view gets an adapter over it before the indicator
 * is hidden; on error the indicator is only hidden. toursList belongs to the fragment, so a
 * recreated view shows loaded items without another request.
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
import de.quarovia.app.adapters.GameBoardToursAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardGameDayItem;
import de.quarovia.app.models.GameBoardResultsItemList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetGameBoardToursRequest;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Utils;
import de.quarovia.app.utils.headerlistview.HeaderListView;

import java.util.ArrayList;

public class GameboardToursPage extends PageParentFragment implements HTTPRequestCallBack {

    Context context;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.lvGameBoardResults)
    HeaderListView lvGameBoardResults;
    private GameBoardToursAdapter toursAdapter;
    /**
     * This is the same list object handed to every adapter built here; it is refilled in place.
     */
    private ArrayList<GameBoardGameDayItem> toursList = new ArrayList<>();
    private GameboardFragment parentFragment;

    public static GameboardToursPage newInstance(GameboardFragment parentFragment) {
        GameboardToursPage f = new GameboardToursPage();
        f.parentFragment = parentFragment;
        Bundle args = new Bundle();
        // The title is kept in the arguments Bundle under "name" for getTitle.
        args.putString("name", parentFragment.getResources().getString(R.string.fragment_gameboard_tours_title));
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_gameboard_tours_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        ButterKnife.bind(this, view);

        loadingIndicator.setIndicator(new CustomIndicator());
        loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));

        toursAdapter = new GameBoardToursAdapter(context, this, toursList);
        lvGameBoardResults.setAdapter(toursAdapter);

        // An empty list means nothing has been loaded yet, so a request is sent; otherwise the
        // indicator is just hidden.
        if (toursList.isEmpty()) {
            showBusyState();
            GetGameBoardToursRequest getGameboardTours = new GetGameBoardToursRequest(this);
            getGameboardTours.send();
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
        if (request instanceof GetGameBoardToursRequest) {
            GetGameBoardToursRequest toursRequest = (GetGameBoardToursRequest) request;
            // The tours response is read with the same model type as the results page, so each
            // entry is a GameBoardGameDayItem.
            GameBoardResultsItemList responseModel = (GameBoardResultsItemList) toursRequest.getResponseModel();

            toursList.clear();
            toursList.addAll(responseModel.getGameBoardGameDayItems());


            // Here success installs a new adapter over toursList instead of notifying the
            // existing one, as the other pages do.
            toursAdapter = new GameBoardToursAdapter(context, this, toursList);
            lvGameBoardResults.setAdapter(toursAdapter);

            clearBusyState();
        }
    }

    @Override
    public void httpCallbackError(BaseRequest request, int resultCode, Throwable tr) {
        // On failure the list keeps its earlier contents.
        clearBusyState();
    }
}
