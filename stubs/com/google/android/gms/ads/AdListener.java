// Stand-in for the ads service's listener (no ads library is served).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
