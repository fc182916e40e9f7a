// Stand-in for the ads service's banner: a(), b() and c() are destroy, pause and resume, which
// have nothing to do without a network.
package com.google.android.gms.ads;

public class AdView {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
