/*
 * Checks that this package's InfoFlowAdManager sends setAdListener and removeAdListener to the
 * placement its ad source returns. Dynamic proxies record the name of each method called.
 */
package quicklogin;

import static org.junit.Assert.assertEquals;

import ads.AdLoadListener;
import ads.AdManager2;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class InfoFlowAdManagerTest {

    @Test
    public void setAdListenerAddsAndRemoveAdListenerRemoves() throws Exception {
        List<String> calls = new ArrayList<>();
        ads.InfoFlowAdManager placement = (ads.InfoFlowAdManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ads.InfoFlowAdManager.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        AdManager2 source = (AdManager2) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AdManager2.class},
                (proxy, method, args) -> placement);
        InfoFlowAdManager manager = new InfoFlowAdManager();
        mapField(manager, "adSources").put("7", source);
        // The id key is "pos" and "mdd" joined into one string; it maps to the Integer 7, while
        // the source is stored under the String "7".
        mapField(manager, "adIdToSource").put("posmdd", 7);
        AdLoadListener listener = (AdLoadListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AdLoadListener.class}, (p, m, a) -> null);

        manager.setAdListener("pos", "mdd", listener);
        manager.removeAdListener("pos", "mdd", listener);

        // Exactly these two calls, in this order, reached the placement.
        assertEquals(Arrays.asList("addListener", "removeListener"), calls);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> mapField(Object target, String name) throws Exception {
        // getDeclaredField looks only on the target's own class, not on its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(target);
    }
}
