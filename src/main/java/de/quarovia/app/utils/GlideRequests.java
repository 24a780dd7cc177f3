/*
 * Narrows Glide's RequestManager so that the builders it hands out are typed as GlideRequest.
 * Options it stores are kept as GlideOptions. as() is where new builders are created. The other
 * builder methods call the superclass and cast its result, which relies on the superclass creating
 * builders through as(). setRequestOptions wraps any plain RequestOptions before handing it to the
 * superclass.
 */
package de.quarovia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link com.bumptech.glide.RequestManager} that returns {@link GlideRequest} builders
 * and wraps plain request options in {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide,
                  @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode,
                  @NonNull Context context) {
        // Takes the same arguments as RequestManager and passes them straight through.
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the typed builder from the manager's glide and context fields and binds it to
        // this manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions( @NonNull RequestOptions requestOptions) {
        // The superclass returns this manager, so the cast holds and calls can be chained.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions( @NonNull RequestOptions requestOptions) {
        // Replaces the defaults instead of merging them. The cast holds for the same reason as
        // above.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast succeeds because the superclass starts this builder with as(), which is
        // overridden above.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Model loads start from a Drawable builder, so each of these results is a
        // GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String imageUrl) {
        return (GlideRequest<Drawable>) super.load(imageUrl);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri imageUri) {
        return (GlideRequest<Drawable>) super.load(imageUri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Also deprecated in RequestManager. Overriding it still gives URL callers the typed
        // builder.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Covers model types that have no dedicated overload; Glide picks a loader from the
        // model's runtime type.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are passed on unchanged.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // A plain RequestOptions is copied into a fresh GlideOptions with apply. For example,
            // options that set a placeholder arrive as a GlideOptions with that same placeholder.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Produces a File-typed builder that gives the downloaded source file instead of a decoded
        // image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        // Same File-typed builder, already loaded with the given model.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

}
