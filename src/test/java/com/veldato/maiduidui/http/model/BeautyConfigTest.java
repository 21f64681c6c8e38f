/*
 * Checks that the beauty config reads back the list it seeded and saved on its first call. After
 * the legacy preferences are initialised, the config list is requested twice. The second call must
 * return four models, and the first must be named 美颜.
 */
package com.veldato.maiduidui.http.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util5.LegacySpUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyConfigTest {

    @Test
    public void theSeededListIsReadBackOnTheNextCall() {
        Application app = RuntimeEnvironment.getApplication();
        LegacySpUtil.init(app);
        // The first call seeds and saves the four built-in models.
        BeautyConfig.getInstance().getConfigList(app);

        List<LiveBeautyModel> list = BeautyConfig.getInstance().getConfigList(app);

        assertEquals(4, list.size());
        assertEquals("美颜", list.get(0).getName());
    }
}
