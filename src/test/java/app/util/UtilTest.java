/*
 * Checks three helpers under Robolectric: LayoutListenerRegistrar hooking listeners onto a view's
 * tree observer, ApiClientCallbacks forwarding connection events to a delegate, and
 * ByteArrayLengthComparator ordering arrays by length.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.service.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void registrarListenersHearTheirTreeObserverEvents() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        LayoutListenerRegistrar registrar = new LayoutListenerRegistrar();
        registrar.addGlobalLayoutListener(view, () -> heard.add("layout"));
        registrar.addScrollChangedListener(view, () -> heard.add("scroll"));
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        // dispatchOnScrollChanged is hidden from the public API, so it is reached by reflection;
        // the list must read layout then scroll, matching the dispatch order.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(Arrays.asList("layout", "scroll"), heard);
    }

    @Test
    public void callbacksPassEachEventToTheDelegateOnceSet() {
        Api<?> api = Common.API;
        ApiClientCallbacks callbacks = new ApiClientCallbacks(api, 4);
        // With no delegate set yet, forwarding an event throws NullPointerException.
        assertThrows(NullPointerException.class, () -> callbacks.onConnected(null));

        List<Object> heard = new ArrayList<>();
        // The proxy handles each call by appending its arguments to heard in call order; the
        // boolean that addAll returns is ignored for these void methods.
        callbacks.setDelegate((ConnectionEventHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConnectionEventHandler.class}, (proxy, method, args) -> heard.addAll(Arrays.asList(args))));
        Bundle bundle = new Bundle();
        ConnectionResult failure = new ConnectionResult(ConnectionResult.NETWORK_ERROR);
        callbacks.onConnected(bundle);
        callbacks.onConnectionSuspended(2);
        callbacks.onConnectionFailed(failure);
        // The failure call passes one argument but records three: the result, then the Api and the
        // client id 4 given to the constructor.
        assertEquals(Arrays.asList(bundle, 2, failure, api, 4), heard);
    }

    @Test
    public void comparatorOrdersShortestFirstAndRejectsNull() {
        List<byte[]> arrays = new ArrayList<>(Arrays.asList(new byte[3], new byte[0], new byte[1]));
        arrays.sort(new ByteArrayLengthComparator());
        // Lengths 3, 0, 1 sort to 0, 1, 3; a null array throws instead of sorting first or last.
        assertArrayEquals(new int[]{0, 1, 3}, arrays.stream().mapToInt(a -> a.length).toArray());
        assertThrows(NullPointerException.class, () -> new ByteArrayLengthComparator().compare(null, new byte[1]));
    }
}
