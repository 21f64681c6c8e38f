/*
 * Robolectric test that AdapterProxy.initializeADN passes its options builder to callInitBefore
 * and applies what the hook set: the hook sets non-personalized ad to 7, read back from the
 * private nonPersonalizedAd field of HwAds' request options.
 */
package com.velrilio.huaweilite;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterProxyTest {

    /** What the init-before hook sets on the options builder reaches the options that are applied. */
    @Test
    public void initBeforeHookChangesAreApplied() throws Exception {
        AdapterProxy proxy = new AdapterProxy() {
            @Override
            public void callInitBefore(Object builder) {
                ((RequestOptions.Builder) builder).setNonPersonalizedAd(7);
            }
        };

        // An empty settings map is passed; only the hook's change is checked.
        proxy.initializeADN(RuntimeEnvironment.getApplication(), new HashMap<>());

        Field field = RequestOptions.class.getDeclaredField("nonPersonalizedAd");
        field.setAccessible(true);
        assertEquals(7, field.get(HwAds.getRequestOptions()));
    }
}
