/*
 * Shows the settings layout as a module screen. loadData and handleHttpCallbackSuccess are empty,
 * so it fetches nothing and ignores any HTTP result; all content comes from the inflated layout.
 */
package de.quarovia.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.quarovia.app.R;
import de.quarovia.app.models.ModuleType;
import de.quarovia.app.network.BaseRequest;
import de.quarovia.app.utils.DrawerUtils;

public class SettingsFragment extends ModuleFragment {


    Context context;

    public SettingsFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DrawerUtils.getMenuItemByModuleType(ModuleType.Settings);

        View rootView = inflater.inflate(R.layout.fragment_drawer_settings, container, false);
        this.context = rootView.getContext();

        return rootView;
    }

    /**
     * There is no data to fetch, so a module load does nothing here.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void handleHttpCallbackSuccess(BaseRequest httpObject) {

    }

}
