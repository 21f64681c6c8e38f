/*
 * Checks that BottomTabBar.findEntrance still finds an entrance by uuid when an earlier entrance
 * in the bar has no uuid. Two entrances are built through the tab bar's builder, and the lookup
 * then searches for the second one.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.veldato.maiduidui.http.model.TabEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomTabBarTest {

    @Test
    public void anEntranceWithoutUuidDoesNotStopTheOthersBeingFound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomTabBar tabs = new BottomTabBar(activity);
        // This entrance has a name and type but no uuid is ever set.
        TabEntrance noUuid = new TabEntrance();
        noUuid.setName("麦点");
        noUuid.setEntranceType(TabEntrance.TYPE_MD);
        TabEntrance home = new TabEntrance();
        home.setUuid("entrance-home");
        home.setName("首页");
        home.setEntranceType(TabEntrance.TYPE_MAIN);

        // The entrance without a uuid is added first, so the search has to step past it.
        tabs.newBuilder().add(noUuid).addEntrance(home, true).build();

        // The entrance returned must equal home, the one holding the searched uuid.
        assertEquals(home, tabs.findEntrance("entrance-home"));
    }
}
