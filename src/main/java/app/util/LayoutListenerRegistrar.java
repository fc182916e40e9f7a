/*
 * Registers global-layout and scroll-changed listeners on a view by building a new attacher for
 * each call and calling its attach method; the registrar holds no state.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;

@ComponentMarker
public class LayoutListenerRegistrar {

    public void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        new GlobalLayoutListenerAttacher(view, onGlobalLayoutListener).attach();
    }

    public void addScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        new ScrollChangedListenerAttacher(view, onScrollChangedListener).attach();
    }
}
