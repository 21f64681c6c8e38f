/*
 * Wraps one MinePageConfigModel for EventBus subscribers. post sends it non-sticky and passes a
 * null config through unchanged, so subscribers must handle null.
 */
package app.event2;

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
