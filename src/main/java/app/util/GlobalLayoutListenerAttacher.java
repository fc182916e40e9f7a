/*
 * Holds a view and its global-layout listener until attach() runs; building the object registers
 * nothing.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Adds its listener to the view's ViewTreeObserver when attached.
 */
class GlobalLayoutListenerAttacher {
    private final View view;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    GlobalLayoutListenerAttacher(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /**
     * Fetches the observer at call time, as a view can swap it on attaching to a window.
     */
    void attach() {
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this.listener);
    }
}
