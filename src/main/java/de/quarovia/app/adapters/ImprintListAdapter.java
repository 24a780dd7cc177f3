/*
 * Turns ImprintAction entries into list rows, choosing the layout by each entry's numeric type.
 * Types 1 and 2 get a plain text row, types 3 to 5 an action row with an icon tinted in the
 * primary color from Utils. In both, the title is set as is and the text is rendered from HTML.
 * Counts and items come from actionList, not from ArrayAdapter's storage.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import de.quarovia.app.R;
import de.quarovia.app.custom_views.RobotoRegularTextView;
import de.quarovia.app.models.ImprintAction;
import de.quarovia.app.utils.Utils;

import java.util.ArrayList;

public class ImprintListAdapter extends ArrayAdapter<ImprintAction> {
    private ArrayList<ImprintAction> actionList = new ArrayList<>();
    LayoutInflater inflater;

    public ImprintListAdapter(Context context, int resource, ArrayList<ImprintAction> actionList){
        // No items are given to the superclass; getCount and getItem read actionList instead.
        super(context, resource);
        this.actionList = actionList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return actionList.size();
    }

    @Override
    public ImprintAction getItem(int position) {
        return actionList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImprintAction item = actionList.get(position);
        // Types 1 and 2 share one text layout and return from inside this branch.
        if(item.getType() == 2 || item.getType() == 1){
            View v = inflater.inflate(R.layout.list_item_imprint_text, parent, false);

            RobotoRegularTextView tvTitle = v.findViewById(R.id.tvTitle);
            RobotoRegularTextView tvText = v.findViewById(R.id.tvText);

            // Html.fromHtml turns markup in the text into styled text, so tags show as formatting
            // rather than as literal characters.
            tvText.setText(Html.fromHtml(item.getText()));
            tvTitle.setText(item.getTitle());

            return v;
        }
        else if(item.getType() == 5 || item.getType() == 4 || item.getType() == 3){
            // The action layout replaces the convertView parameter, which is returned at the end
            // of the method.
            convertView = inflater.inflate(R.layout.list_item_imprint_action, parent, false);

            RobotoRegularTextView tvTitle = convertView.findViewById(R.id.tvTitle);
            RobotoRegularTextView tvText = convertView.findViewById(R.id.tvText);

            tvText.setText(Html.fromHtml(item.getText()));
            tvTitle.setText(item.getTitle());

            ImageView ivAction = convertView.findViewById(R.id.ivAction);

            // Type 5 gets the email icon, 3 the web icon and 4 the phone icon, each tinted with
            // Utils.getPrimaryColor.
            if(item.getType() == 5){
                ivAction.setImageResource(R.drawable.ic_email); //mail
                ivAction.setColorFilter(Utils.getPrimaryColor(convertView.getContext()));
            }
            else if(item.getType() == 3){
                ivAction.setImageResource(R.drawable.ic_web_site); //www
                ivAction.setColorFilter(Utils.getPrimaryColor(convertView.getContext()));

            } else if(item.getType() == 4){
                ivAction.setImageResource(R.drawable.ic_phone); //call
                ivAction.setColorFilter(Utils.getPrimaryColor(convertView.getContext()));
            }
        }

        // For types 3 to 5 this is the new action row; for any type outside 1 to 5 it is the
        // convertView passed in, unchanged.
        return convertView;
    }
}
