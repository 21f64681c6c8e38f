/*
 * Points TabManager's static layout at one entrance, home, which holds one system tab. It then
 * resolves a jump aimed at home, and the returned jump info must carry that same entrance object.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabLayoutInfo;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.model.TabJumpInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabManagerTest {

    @Test
    public void aJumpToAnEntranceFindsThatEntrance() {
        TabModel tab = new TabModel();
        tab.setTabUuid("t1");
        TabEntrance home = new TabEntrance();
        home.setUuid("home");
        home.setSystemTabList(new ArrayList<>(List.of(tab)));
        TabLayoutInfo info = new TabLayoutInfo();
        info.setEntranceList(new ArrayList<>(List.of(home)));
        LayoutInfoResultModel layout = new LayoutInfoResultModel();
        layout.setLayoutInfo(info);
        // The layout is injected through TabManager's static fields instead of a loaded config,
        // and this test does not restore them afterwards.
        TabManager.sCurrentLayout = layout;
        TabManager.sIsInitialized = false;

        TabJumpInfo jump = TabManager.resolveJumpInfo(null, "home", TabJumpInfo.create(null, "home"));

        assertEquals(home, jump.getTabEntrance());
    }
}
