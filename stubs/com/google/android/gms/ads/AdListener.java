// Stand-in for the ads service's listener (no ads library is served): a() is the ad-closed call.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
