package de.quarovia.app.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, which GlideRequests stores as its default options. It adds no
 * options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull RequestOptions other) {
        // RequestOptions.apply returns this instance (or an auto-clone of it), so it is a
        // GlideOptions.
        return (GlideOptions) super.apply(other);
    }
}
