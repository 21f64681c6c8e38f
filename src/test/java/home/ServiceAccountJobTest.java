/*
 * Checks the two service-account lists of the 服務號 channel through the UI. Each test opens home on
 * that channel with TopBarJobTest.homeOnChannel, clicks a module's more row found by
 * ModuleMoreJobTest.moreOf, and opens the started list with AppFlow.openStarted.
 * AppFlow.runUntilShown is given a text to wait for and returns the page's texts, which the
 * following assertions read. Tapping an account opens its profile page, and the test waits for a
 * line of that page's content.
 */
package home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MoreMdGroupListActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.ServiceNoListActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The service-account lists of home's 服务号 channel: the "more" of an enterprise-account module
 * (type 4) and of a service group module (type 31) list their accounts, which open their pages.
 */
@RunWith(FreshAppRunner.class)
public class ServiceAccountJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anEnterpriseAccountModulesMoreListsItsAccountsByCategory() throws Exception {
        Activity home = TopBarJobTest.homeOnChannel("服務號");
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        // the module shows its first category's first accounts (limitNum 2)
        assertTrue(texts.toString(), texts.contains("港劇情報局"));
        assertFalse(texts.toString(), texts.contains("綜藝放送站"));
        ModuleMoreJobTest.moreOf(home, "企業號").performClick();
        AppFlow.run(1);

        Activity list = AppFlow.openStarted(ServiceNoListActivity.class);
        View page = list.getWindow().getDecorView();
        // Waiting for 綜藝放送站, the account the home module left out, shows the full list has loaded.
        texts = AppFlow.runUntilShown(list, "綜藝放送站", 5);
        assertTrue(texts.toString(), texts.contains("影視資訊站"));
        assertTrue(texts.toString(), texts.contains("港劇情報局"));
        // 街坊食堂 belongs to the second category, so it must not show while the first one is
        // selected.
        assertFalse(texts.toString(), texts.contains("街坊食堂"));
        // the second category lists its own accounts
        AppFlow.clickable(page, "美食").performClick();
        texts = AppFlow.runUntilShown(list, "街坊食堂", 5);
        // With 港劇情報局 gone, the first category's accounts were replaced, not kept alongside the new
        // ones.
        assertFalse(texts.toString(), texts.contains("港劇情報局"));

        AppFlow.clickable(page, "街坊食堂").performClick();
        AppFlow.run(1);
        Activity account = AppFlow.openStarted(PeopleHomeActivity.class);
        // The profile page loads its content from the server, hence the longer wait.
        texts = AppFlow.runUntilShown(account, "街坊小店與家常菜", 10);
        assertTrue(texts.toString(), texts.contains("街坊小店與家常菜"));

        // on home, a category's cover opens the list on that category
        View row = AppFlow.findText(home.getWindow().getDecorView(), "街坊食堂");
        // Walks up from the account's text to the first ancestor holding the category cover; the
        // account text must sit under such a row.
        while (row.findViewById(R.id.to_category_layout) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.to_category_layout).performClick();
        AppFlow.run(1);
        list = AppFlow.openStarted(ServiceNoListActivity.class);
        texts = AppFlow.runUntilShown(list, "街坊食堂", 5);
        // 港劇情報局 being absent shows the list opened on the cover's category rather than on the
        // first one.
        assertFalse(texts.toString(), texts.contains("港劇情報局"));
    }

    @Test
    public void aServiceGroupModulesMoreListsItsGroups() throws Exception {
        Activity home = TopBarJobTest.homeOnChannel("服務號");
        // 麥朵羣 is the module's title, and the list page repeats it (checked below).
        ModuleMoreJobTest.moreOf(home, "麥朵羣").performClick();
        AppFlow.run(1);

        Activity list = AppFlow.openStarted(MoreMdGroupListActivity.class);
        List<String> texts = AppFlow.runUntilShown(list, "街坊食堂", 5);
        assertTrue(texts.toString(), texts.contains("港劇情報局"));
        assertTrue(texts.toString(), texts.contains("麥朵羣"));

        // An account from the group list opens the same profile page as one from the enterprise
        // list.
        AppFlow.clickable(list.getWindow().getDecorView(), "港劇情報局").performClick();
        AppFlow.run(1);
        Activity account = AppFlow.openStarted(PeopleHomeActivity.class);
        texts = AppFlow.runUntilShown(account, "港劇新聞與片場直擊", 10);
        assertTrue(texts.toString(), texts.contains("港劇新聞與片場直擊"));
    }
}
