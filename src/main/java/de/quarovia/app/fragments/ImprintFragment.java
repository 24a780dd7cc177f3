/*
 * Shows imprint entries in a ListView and runs an action when one is tapped. loadData sends
 * GetImprintInfo, and the success handler puts its result into an ImprintListAdapter on lvInfo. A
 * tap goes through the item click listener on lvInfo to onActionClick. That method picks an action
 * from the entry's type and passes the entry's text to it.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import de.quarovia.app.R;
import de.quarovia.app.activity.BaseActivity;
import de.quarovia.app.adapters.ImprintListAdapter;
import de.quarovia.app.models.ImprintAction;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.network.GetImprintInfo;
import de.quarovia.app.utils.Actions;
import de.quarovia.app.utils.DrawerUtils;

public class ImprintFragment extends ModuleFragment {

    @BindView(R.id.lvInfo)
    ListView lvInfo;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DrawerUtils.getMenuItemByModuleType(ModuleType.Imprint);

        View view = inflater.inflate(R.layout.fragment_drawer_imprint, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void loadData() {
        GetImprintInfo getImprintInfo = new GetImprintInfo(this);
        getImprintInfo.send();
    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest request) {
        GetImprintInfo getImprintInfo = (GetImprintInfo) request;

        // Each successful load installs a new adapter over the result, and list_item_imprint_text
        // is the row layout.
        lvInfo.setAdapter(new ImprintListAdapter(context, R.layout.list_item_imprint_text, getImprintInfo.getResult()));

        this.setLoadedContentFirstTime(true);
    }

    @OnItemClick(value = R.id.lvInfo)
    public void onActionClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the list view's own adapter, so this relies on lvInfo holding
        // the ImprintListAdapter set after loading.
        ImprintAction action = ((ImprintListAdapter) parent.getAdapter()).getItem(position);
        // types 1 and 2 have no click action
        switch (action.getType()) {
            case 1:
                break;
            case 2:
                break;
            // Types 3, 4 and 5 use the entry text as a link, a phone number and a mail address.
            // The context must be a BaseActivity, or the cast fails.
            case 3:
                Actions.openLinkInBrowser(action.getText(), (BaseActivity) context);
                break;
            case 4:
                Actions.startPhoneCall(action.getText(), (BaseActivity) context);
                break;
            case 5:
                Actions.sendEmail(action.getText(), (BaseActivity) context);
                break;
            // Any type outside 1 to 5 is ignored.
            default:
                break;
        }
    }
}
