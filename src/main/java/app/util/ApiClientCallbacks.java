/*
 * Passes a client's connection callbacks on to one handler. Each of the three events first checks
 * that a handler was set through setDelegate, then forwards the event. The failure event also
 * passes the api and client id given to the constructor. setDelegate must be called before any
 * event arrives, or requireDelegate fails with the attach message.
 */
package app.util;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;

public class ApiClientCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final Api<?> api;
    private final int clientId;
    /**
     * Null until setDelegate is called; it can later be replaced or set back to null.
     */
    private ConnectionEventHandler delegate;

    public ApiClientCallbacks(Api<?> api, int clientId) {
        this.api = api;
        this.clientId = clientId;
    }

    private void requireDelegate() {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a GoogleApiClient instance before connecting the client.");
    }

    @Override // GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int cause) {
        requireDelegate();
        this.delegate.onConnectionSuspended(cause);
    }

    @Override // GoogleApiClient.ConnectionCallbacks
    public void onConnected(Bundle bundle) {
        requireDelegate();
        this.delegate.onConnected(bundle);
    }

    @Override // GoogleApiClient.OnConnectionFailedListener
    public void onConnectionFailed(ConnectionResult connectionResult) {
        requireDelegate();
        this.delegate.onConnectionFailed(connectionResult, this.api, this.clientId);
    }

    public void setDelegate(ConnectionEventHandler handler) {
        this.delegate = handler;
    }
}
