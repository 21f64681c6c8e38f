/*
 * Abstract host that supplies a context, models by type, the app version and a device id. One
 * implementation is kept in a static nullable slot, and getInstance returns null until setInstance
 * stores one.
 */
package app.rennodor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.PcdnModel;

import java.util.List;

public abstract class PcdnHost {
    @Nullable
    public static PcdnHost instance;

    public static PcdnHost getInstance() {
        return instance;
    }

    public static void setInstance(@Nullable PcdnHost instance) {
        PcdnHost.instance = instance;
    }

    public abstract Context getContext();

    public abstract List<PcdnModel> getModels(int type);

    public abstract String getAppVersion();

    public abstract String getDeviceId();
}
