/*
 * Drives a logged-in member through the profile page's area picker and checks the picked district
 * twice: on the page that made the change, and on a new page built from the same intent. Each tap
 * is followed by AppFlow.run before the next view is read. The server is started fresh for each
 * test and stopped after it.
 */
package profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberInfoActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.Arrays;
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
 * The profile's area: a logged-in member opens the profile page from mine's edit entry and taps
 * its address row; the picker lists the provinces, cities and districts of province.json, and the
 * district picked (北京市 北京市 海淀区) is saved by the server and shown on the page, also when the
 * page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAreaJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so no test sees another test's saved profile.
        server = AppServer.start(0);
        // Set before openHome, so the app flow started afterwards finds this test's server under
        // AppServer.PROPERTY.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedAreaIsSavedAndShownOnTheProfilePage() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        // The mine tab, then its name, leads to the login screen; logInWithCode completes it for
        // the test's phone number.
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        home.findViewById(R.id.edit_info).performClick();
        AppFlow.run(1);
        // Kept so the page can be built again from the same intent at the end.
        Intent intent = AppFlow.nextStarted();
        // Robolectric records a started intent but does not launch it, so each page is built by
        // hand from that intent.
        Activity page = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        AppFlow.run(2);

        page.findViewById(R.id.item_address).performClick();
        AppFlow.run(1);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.custom holds the dialog's custom view; its first child is the row of
        // pickers, with provinces at index 0 and districts at index 2.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker provinces = (NumberPicker) row.getChildAt(0);
        NumberPicker districts = (NumberPicker) row.getChildAt(2);
        assertEquals(Arrays.asList("北京市", "广东省", "香港特别行政区"), Arrays.asList(provinces.getDisplayedValues()));
        assertEquals("海淀区", districts.getDisplayedValues()[5]);
        // setValue(5) picks displayedValues[5] only while the picker's minimum value is 0.
        districts.setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.run(2);
        TextView address = page.findViewById(R.id.tv_address);
        // The three names are joined with no separator: 北京市 + 北京市 + 海淀区.
        assertEquals("北京市北京市海淀区", address.getText().toString());

        page.finish();
        // The finished page's views are not reused, so this check reads the area as the new page
        // loads it.
        page = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        AppFlow.run(2);
        address = page.findViewById(R.id.tv_address);
        assertEquals("北京市北京市海淀区", address.getText().toString());
    }
}
