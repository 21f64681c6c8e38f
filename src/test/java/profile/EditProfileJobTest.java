/*
 * Renames a logged-in user on the profile page and follows the name through both screens: first
 * the page, then the mine tab once home is resumed. Home is paused by hand before the page is
 * built and resumed after the page closes, like a device's back stack. The page and mine keep
 * their TextView objects, so each check reads the same view before and after the change.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberInfoActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The profile job: a logged-in user taps the edit entry of "mine", the nickname row of the
 * profile page, types a new name and confirms it; the page shows the name the server saved, and
 * "mine", back in front, shows it too.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    /**
     * A new server for each test, stopped in stopServer.
     */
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
    public void aNewNicknameIsSavedAndShownOnMine() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        TextView mineName = home.findViewById(R.id.tx_name);
        // The name before the edit, so the final checks show a real change and not the starting
        // value.
        assertEquals("麦友1001", mineName.getText().toString());

        home.findViewById(R.id.edit_info).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        // Checked before building, since Robolectric only records the started intent.
        assertEquals(MemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Home goes behind the profile page, as on a device.
        Instrumentation instrumentation = new Instrumentation();
        // Paired with callActivityOnResume on home near the end; the final check expects the new
        // name on mine after that resume.
        instrumentation.callActivityOnPause(home);
        Activity page = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        AppFlow.run(2);
        TextView pageName = page.findViewById(R.id.tv_name);
        assertEquals("麦友1001", pageName.getText().toString());

        page.findViewById(R.id.item_name).performClick();
        AppFlow.run(1);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_name)).setText("阿明");
        // tv_ok does not save at once: it opens a confirm dialog, which then becomes the latest
        // dialog.
        nameDialog.findViewById(R.id.tv_ok).performClick();
        AppFlow.run(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(confirm.getWindow().getDecorView()).contains("确定修改个人信息吗？"));
        confirm.findViewById(R.id.confirm_button).performClick();
        AppFlow.run(3);
        // The same view read before the edit, now updated in place after the confirm.
        assertEquals("阿明", pageName.getText().toString());

        page.findViewById(R.id.topbar_back_imageview).performClick();
        AppFlow.run(1);
        // The back button finishes the page, so home can be resumed next.
        assertTrue(page.isFinishing());
        instrumentation.callActivityOnResume(home);
        AppFlow.run(3);
        // mineName is the view read right after login, so this shows home refreshed it on resume.
        assertEquals("阿明", mineName.getText().toString());
    }
}
