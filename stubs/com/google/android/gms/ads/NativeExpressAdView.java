// Stand-in for the ads service's native ad view: a loaded ad shows as a plain grey slot; a(), b()
// and c() are destroy, pause and resume, which have nothing to do without a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
