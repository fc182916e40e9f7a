// Stand-in for the ads service's native ad view: a loaded ad shows as a plain grey slot; destroy,
// pause and resume have nothing to do without a network.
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

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
