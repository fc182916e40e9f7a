/*
 * Holds a view and its scroll-changed listener until attach() runs; building the object registers
 * nothing.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Adds its listener to the view's ViewTreeObserver when attached.
 */
class ScrollChangedListenerAttacher {
    private final View view;
    private final ViewTreeObserver.OnScrollChangedListener listener;

    ScrollChangedListenerAttacher(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /**
     * Fetches the observer at call time, as a view can swap it on attaching to a window.
     */
    void attach() {
        this.view.getViewTreeObserver().addOnScrollChangedListener(this.listener);
    }
}
