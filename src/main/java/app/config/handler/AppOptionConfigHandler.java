/*
 * Keeps the app option string in SpHelper under APP_OPTION_CONFIG. A non-empty entry value is
 * stored and an empty or null one removes the key. Both paths then reload the AppOptionConfig
 * singleton and reapply the DLNA settings.
 */
package app.config.handler;

import com.veldato.maiduidui.model.AppOptionConfig;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.util.MddDlnaManagerProviderImpl;

import app.util2.SpHelper;

import org.jetbrains.annotations.NotNull;

public final class AppOptionConfigHandler implements ExtendedConfigHandler {

    @Override
    public void processMapValue(@NotNull String categoryName, @NotNull Object value) {
        ExtendedConfigHandler.ExtendedValueDispatcher.dispatchValue(this, categoryName, value);
    }

    @Override
    public void saveTagConfig(@NotNull String tag, @NotNull ConfigEntryInfo configEntryInfo) {
        String value = configEntryInfo.getValue();
        if (value == null || value.length() == 0) {
            // An empty value counts as a removal, so clearing it on the server also clears the
            // stored copy.
            clearConfig(tag);
        } else {
            SpHelper.putString2("APP_OPTION_CONFIG", value);
            refreshAppOption();
        }
    }

    @Override
    public void clearConfig(@NotNull String tag) {
        // The tag is not used, and the same fixed key is removed for any tag.
        SpHelper.remove2("APP_OPTION_CONFIG");
        refreshAppOption();
    }

    public final void refreshAppOption() {
        AppOptionConfig.Companion.getInstance().refreshBean();
        MddDlnaManagerProviderImpl.Companion.applyDlnaConfig();
    }
}
