// Stand-in for play-services-appindexing's AppIndex (not served in a form that fits): an Api for the served GoogleApiClient and a recorder of started and ended actions.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * App Indexing without Google Play services. API can be added to the served GoogleApiClient; its
 * client connects at once and needs no Play services. AppIndexApi.start/end only record the
 * actions, which tests read with getStartedActions()/getEndedActions().
 */
public final class AppIndex {

    private static final List<Action> started = new ArrayList<>();
    private static final List<Action> ended = new ArrayList<>();

    private static final Api.ClientKey<LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                                               Api.ApiOptions.NoOptions options,
                                               GoogleApiClient.ConnectionCallbacks callbacks,
                                               GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new LocalClient(looper, callbacks);
                }
            }, CLIENT_KEY);

    private AppIndex() {
    }

    public static final class AppIndexApi {
        private AppIndexApi() {
        }

        /** Records that the user started the action (e.g. opened a screen). */
        public static void start(GoogleApiClient client, Action action) {
            started.add(action);
        }

        /** Records that the user ended the action. */
        public static void end(GoogleApiClient client, Action action) {
            ended.add(action);
        }
    }

    // ---- test hooks ----

    public static List<Action> getStartedActions() {
        return Collections.unmodifiableList(new ArrayList<>(started));
    }

    public static List<Action> getEndedActions() {
        return Collections.unmodifiableList(new ArrayList<>(ended));
    }

    public static void clearRecordedActions() {
        started.clear();
        ended.clear();
    }

    /** Client of API: reports success on the client's looper and talks to no service. */
    private static final class LocalClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private boolean connected;

        LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = true;
            // The served GoogleApiClient wants both reports on its own handler thread: the
            // binding result, then the connection itself.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                    connectionCallbacks.onConnected(null);
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return "de.quarovia.appindexing.local";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
