/*
 * Static entry point to Glide that returns the app's GlideRequests type from each with overload,
 * so callers get the typed request chain without casting. get passes straight through to
 * Glide.get.
 */
package de.quarovia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that hands out GlideRequests, written by hand in the form glide-compiler
 * generates. The casts hold because com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide's
 * request managers GlideRequests.
 */
public final class GlideApp {
    /**
     * Private constructor, since only the static members are used.
     */
    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Glide binds the returned request manager to the given Context; the Activity, Fragment and
     * View overloads bind loads to that component's lifecycle instead.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Overload for the platform android.app.Fragment, as opposed to the support Fragment above.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
