/*
 * Shows the standings table in a five-column TableView and fetches it once per fragment instance.
 * onCreateView first builds the row color provider. onViewCreated then binds the views, sets
 * column weights and header labels, attaches GameBoardTableAdapter over tableItems plus the row
 * background provider, and sends GetGameBoardTableRequest while tableItems is empty. The success
 * callback refills tableItems in place and notifies the adapter, and both callbacks hide the
 * loading indicator. tableItems belongs to the fragment, so a recreated view reuses loaded rows
 * without another request.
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
import de.quarovia.app.adapters.GameBoardTableAdapter;
import de.quarovia.app.adapters.SimpleSlimTableHeaderAdapter;
import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.GameBoardTableItem;
import de.quarovia.app.models.GameBoardTableItemList;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetGameBoardTableRequest;
import de.quarovia.app.utils.Gameboard.GameboardRowColorProvider;
import de.quarovia.app.utils.Indicators.CustomIndicator;
import de.quarovia.app.utils.Utils;
import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.model.TableColumnWeightModel;

import java.util.ArrayList;

public class GameboardTablePage extends PageParentFragment implements HTTPRequestCallBack {

    Context context;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.tableGameBoardTable)
    TableView tableGameBoardTable;
    private GameBoardTableAdapter tableAdapter;
    /**
     * The adapter holds this list by reference, so it is refilled in place and never replaced.
     */
    private ArrayList<GameBoardTableItem> tableItems = new ArrayList<>();
    private GameboardFragment parentFragment;
    /**
     * It is created in onCreateView so that it already exists when onViewCreated installs it as
     * the row background provider.
     */
    private GameboardRowColorProvider rowColorProvider;

    public static GameboardTablePage newInstance(GameboardFragment parentFragment) {
        GameboardTablePage f = new GameboardTablePage();
        f.parentFragment = parentFragment;
        Bundle args = new Bundle();
        // The title is stored in the arguments Bundle under "name" for getTitle; parentFragment is
        // only a field.
        args.putString("name", parentFragment.getResources().getString(R.string.fragment_gameboard_table_title));
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is built from the container's context before the layout is inflated.
        rowColorProvider = new GameboardRowColorProvider(container.getContext());
        return inflater.inflate(R.layout.fragment_page_gameboard_table_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        ButterKnife.bind(this, view);

        loadingIndicator.setIndicator(new CustomIndicator());
        loadingIndicator.setIndicatorColor(Utils.getPrimaryColor(getActivity()));

        // The weights 2, 15, 2, 2, 2 add up to 23. The second column gets 15/23 (about 65%) of the
        // width, and each other column gets 2/23 (about 9%). Changing the column count means
        // changing both this constructor argument and the header labels below.
        TableColumnWeightModel columnModel = new TableColumnWeightModel(5);
        columnModel.setColumnWeight(0, 2);
        columnModel.setColumnWeight(1, 15);
        columnModel.setColumnWeight(2, 2);
        columnModel.setColumnWeight(3, 2);
        columnModel.setColumnWeight(4, 2);
        tableGameBoardTable.setColumnModel(columnModel);

        // There are five labels, one per column in the weight model, in the same order.
        SimpleSlimTableHeaderAdapter simpleTableHeaderAdapter = new SimpleSlimTableHeaderAdapter(context, "#", "Team", "G", "S", "PKT");
        simpleTableHeaderAdapter.setTextColor(getResources().getColor(R.color.primary_text));
        tableGameBoardTable.setHeaderAdapter(simpleTableHeaderAdapter);

        tableAdapter = new GameBoardTableAdapter(context, this, tableItems);
        tableGameBoardTable.setDataAdapter(tableAdapter);
        // rowColorProvider decides the background color of each data row.
        tableGameBoardTable.setDataRowBackgroundProvider(rowColorProvider);

        // An empty list triggers a fetch; otherwise the already loaded rows are shown and the
        // indicator is hidden.
        if (tableItems.isEmpty()) {
            showBusyState();
            GetGameBoardTableRequest getGameboardTable = new GetGameBoardTableRequest(this);
            getGameboardTable.send();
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
        // Only a table request is handled here; other request types leave the data and the
        // indicator unchanged.
        if (request instanceof GetGameBoardTableRequest) {
            GetGameBoardTableRequest tableRequest = (GetGameBoardTableRequest) request;
            GameBoardTableItemList responseModel = (GameBoardTableItemList) tableRequest.getResponseModel();

            // The list is cleared before the new rows are added, so repeated successes do not
            // duplicate rows.
            tableItems.clear();
            tableItems.addAll(responseModel.getGameBoardTableItems());

            tableAdapter.notifyDataSetChanged();

            clearBusyState();
        }
    }

    @Override
    public void httpCallbackError(BaseRequest request, int resultCode, Throwable tr) {
        // On failure the previous rows stay, and an empty table remains empty.
        clearBusyState();
    }
}
