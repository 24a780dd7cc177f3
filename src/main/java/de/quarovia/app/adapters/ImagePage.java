/*
 * Fragment page that shows a single image from a URL. newInstance puts the URL into the fragment's
 * arguments, and onViewCreated reads it back and loads it with Glide into the inflated image view,
 * so the URL has to be supplied through newInstance before the page is shown.
 */
package de.quarovia.app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import de.quarovia.app.R;
import de.quarovia.app.fragments.PageParentFragment;

public class ImagePage extends PageParentFragment {

    Context context;

    public static ImagePage newInstance(String url) {
        // Keeping the URL in the arguments bundle rather than a field lets it survive the fragment
        // being recreated by the system.
        Bundle args = new Bundle();
        args.putString("image_url", url);
        ImagePage fragment = new ImagePage();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_image_mini, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();

        ImageView ivImage = view.findViewById(R.id.ivImage);

        RequestOptions options = new RequestOptions();
        options.centerInside();
        // centerInside fits the whole image inside the view without cropping; the cross-fade runs
        // when the load finishes.
        Glide.with(context).load(getArguments().getString("image_url"))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivImage);
    }
}
