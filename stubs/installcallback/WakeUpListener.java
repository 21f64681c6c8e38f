// Stand-in for the OpenInstall SDK's wake-up callback, named as the callers name it (no registry
// serves the SDK): told the data that came with the link that opened the app.
package installcallback;

import com.fm.openinstall.model.AppData;

public abstract class WakeUpListener {
    public abstract void onWakeUp(AppData appData);
}
