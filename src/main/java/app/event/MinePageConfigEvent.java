package app.event;

import com.veldato.maiduidui.http.model.MinePageConfigModel;
import vy.c_2;

public class MinePageConfigEvent {

    public MinePageConfigModel config;

    public MinePageConfigEvent(MinePageConfigModel config) {
        this.config = config;
    }

    /**
     * The config is dispatched as given, null included.
     */
    public static void post(MinePageConfigModel config) {
        c_2.f().o(new MinePageConfigEvent(config));
    }

    public MinePageConfigModel getConfig() {
        return config;
    }
}
