// Stand-in for the OpenInstall SDK's install callback, named as the callers name it (no registry
// serves the SDK): told the channel and data bound to this install.
package installcallback;

import com.fm.openinstall.model.AppData;

public abstract class InstallListener {
    public abstract void onInstallData(AppData appData);
}
