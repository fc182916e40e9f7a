package app.util;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.a_2;

/**
 * Receives the connection events that ApiClientCallbacks passes on; its caller hands it in.
 */
public interface ConnectionEventHandler {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult connectionResult, a_2<?> api, int clientId);
}
