package app.util;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

/**
 * Receives the connection events that ApiClientCallbacks passes on; its caller hands it in.
 */
public interface ConnectionEventHandler {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult connectionResult, Api<?> api, int clientId);
}
