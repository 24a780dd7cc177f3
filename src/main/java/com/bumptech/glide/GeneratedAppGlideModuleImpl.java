package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import de.quarovia.app.utils.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The module glide-compiler would generate for this app, written by hand (no annotation processor
 * runs). Glide loads it by name through reflection on first use. It makes every request manager a
 * de.quarovia.app.utils.GlideRequests, so both Glide.with(...) and GlideApp.with(...) return one.
 * It registers no components, changes no options and does not parse manifest modules.
 */
@SuppressWarnings("unused")
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl() {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            @NonNull
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
