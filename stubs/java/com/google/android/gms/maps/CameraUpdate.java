// Stand-in for play-services-maps' CameraUpdate (maps is not served in a form that fits): a camera move to a target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
