/*
 * Checks that destroying a WebViewController leaves the PayManager supplied by its data provider
 * alive, even after PayFlow has fetched its pay controller from that provider.
 */
package quicklogin;

import static org.junit.Assert.assertFalse;

import app.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewControllerTest {

    @Test
    public void closingThePageLeavesTheProvidersPayControllerAlive() {
        WebViewController controller = new WebViewController();
        PayManager shared = new PayManager();
        // The lambda returns the same instance on every call, so the final assertion inspects the
        // exact object PayFlow received.
        controller.setDataProvider(() -> shared);
        controller.payFlow = controller.new PayFlow();
        controller.payFlow.getPayController();

        controller.onDestroy();

        assertFalse(shared.destroyed);
    }
}
