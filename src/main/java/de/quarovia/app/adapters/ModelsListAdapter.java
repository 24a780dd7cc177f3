/*
 * Shows a list of ModelObject entries, one row per model. Each row has the model name in the
 * regular font and a second line in the light font. The caller's list backs the count and the
 * items. Each getView call inflates a new row, binds its two text views into this adapter's fields
 * through ButterKnife, and then fills them.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quarovia.app.R;
import de.quarovia.app.models.ModelObject;
import de.quarovia.app.utils.Fonts;

import java.util.ArrayList;

public class ModelsListAdapter extends ArrayAdapter<ModelObject> {

    private ArrayList<ModelObject> modelList = new ArrayList<ModelObject>();
    LayoutInflater inflater;

    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.tvSecondaryInfo)
    TextView tvSecondaryInfo;

    public ModelsListAdapter(Context context, int textViewResourceId, ArrayList<ModelObject> modelList) {
        // Only the context and resource id go to the superclass, so ArrayAdapter's own list stays
        // empty; getCount and getItem are overridden to read modelList instead.
        super(context, textViewResourceId);
        this.modelList = modelList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public ModelObject getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = inflater.inflate(R.layout.list_item_model, parent, false);

        ButterKnife.bind(this, listItem);

        ModelObject model = modelList.get(position);

        tvModel.setTypeface(Fonts.getRegular(listItem.getContext()));
        tvModel.setText(model.getName());

        tvSecondaryInfo.setTypeface(Fonts.getLight(listItem.getContext()));
        // set secondary information
        tvSecondaryInfo.setText("secondary info");

        return listItem;
    }
}
