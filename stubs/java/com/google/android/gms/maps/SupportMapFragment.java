// Stand-in for play-services-maps' SupportMapFragment (maps is not served in a form that fits; it is a renderer and is not rebuilt): a support Fragment showing a plain view and handing out its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** getMapAsync posts the callback to the main looper with this fragment's one GoogleMap. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return plainMapView(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** The view both map fragments show in place of a rendered map. */
    static View plainMapView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        view.setContentDescription("map");
        return view;
    }
}
