/*
 * Shows a list of Group entries, each as an image loaded from the group's URL together with the
 * group's name. Count and items come from the groupList this adapter keeps, not from
 * ArrayAdapter's own storage.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import de.quarovia.app.R;
import de.quarovia.app.models.Group;

import java.util.ArrayList;

public class GroupListAdapter extends ArrayAdapter<Group> {
    private ArrayList<Group> groupList = new ArrayList<>();
    LayoutInflater inflater;

    public GroupListAdapter(Context context, int resource, ArrayList<Group> groupList){
        // The superclass gets no items; getCount and getItem are overridden to read groupList
        // instead, so that list must be non-null.
        super(context, resource);
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Group getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position; convertView is not reused.
        View v = inflater.inflate(R.layout.list_item_group_catalog, parent, false);
        ButterKnife.bind(this, v);

        ImageView image = (ImageView) v.findViewById(R.id.image);
        TextView tvGroupName = (TextView) v.findViewById(R.id.tvGroupName);

        // Glide loads the image asynchronously and cross-fades it in once it arrives.
        Glide.with(v.getContext()).load(groupList.get(position).getUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image);

        tvGroupName.setText(groupList.get(position).getName());

        return v;
    }



}
