/*
 * Robolectric test that binding the media view of an image ad leaves a container's existing child
 * in place.
 */
package com.velrilio.qumeng;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qumeng.advlib.core.IMultiAdObject;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QMUnifiedAdDataTest {

    /** An image ad has no video view: binding it leaves the container as it was. */
    @Test
    public void bindMediaViewWithoutVideoViewKeepsContainer() {
        Context context = RuntimeEnvironment.getApplication();
        // The proxy answers 1 for every int-returning method of IMultiAdObject and null for all
        // others, so any view it is asked for comes back null.
        IMultiAdObject imageAd = (IMultiAdObject) Proxy.newProxyInstance(IMultiAdObject.class.getClassLoader(),
                new Class<?>[]{IMultiAdObject.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 1 : null);
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));

        new QMUnifiedAdData(null, imageAd).bindMediaView(context, container);

        // The one child added before binding must still be the only child.
        assertEquals(1, container.getChildCount());
    }
}
