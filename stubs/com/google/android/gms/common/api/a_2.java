// Stand-in for the Play services api type that app.util.ApiClientCallbacks holds; no served
// package has this name.
package com.google.android.gms.common.api;

public final class a_2<O> {
}
