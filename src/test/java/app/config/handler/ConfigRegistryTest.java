/*
 * Saves one server config entry through AppInfoModel.saveAppConfig and reads it back from
 * SpHelper's preferences. The read key ends in a space while the entry num does not. The test
 * therefore pins the exact key the value is stored under.
 */
package app.config.handler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.util2.SpHelper;

import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigRegistryTest {

    @Test
    public void httpDnsBlacklistFromServerIsStoredWhereItIsRead() {
        SpHelper.preferences = null;
        SpHelper.init(RuntimeEnvironment.getApplication(), "config_registry_test");
        ConfigEntryInfo info = new ConfigEntryInfo();
        info.setNum("HTTPDNS_BLACKLIST");
        info.setValue("a.example.com");
        AppInfoModel.saveAppConfig(Collections.singletonList(info));
        assertEquals("a.example.com", SpHelper.getString("HTTPDNS_BLACKLIST "));
    }
}
