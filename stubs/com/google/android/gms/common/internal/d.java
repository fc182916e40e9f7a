// Stand-in for the Play services null check that app.util.ApiClientCallbacks calls; no served
// package has this name.
package com.google.android.gms.common.internal;

public final class d {
    public static <T> T a(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
