// Stand-in for the ads service's request: carries nothing, as the stand-in fetches nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
