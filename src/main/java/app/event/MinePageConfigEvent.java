/*
 * Wraps a MinePageConfigModel, and post sends it to the default EventBus; the model is stored as
 * given, even if it is null.
 */
package app.event;

import com.veldato.maiduidui.http.model.MinePageConfigModel;
import org.greenrobot.eventbus.EventBus;

public class MinePageConfigEvent {

    public MinePageConfigModel config;

    public MinePageConfigEvent(MinePageConfigModel config) {
        this.config = config;
    }

    public static void post(MinePageConfigModel config) {
        EventBus.getDefault().post(new MinePageConfigEvent(config));
    }

    public MinePageConfigModel getConfig() {
        return config;
    }
}
