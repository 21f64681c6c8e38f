/*
 * For a logged-in user, requests the danmu colour config and stores it in the render-side
 * danmu.render.DanmuColorManager. On the first successful fetch, it also saves each colour the
 * user already owns as unlocked.
 */
package app.config13;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;

import java.util.List;

import app.repository.DanmuRepository;

import app.network.Resource;

public class DanmuColorManager {

    public static final String TAG = "a";

    public static DanmuColorManager instance;

    public static DanmuColorManager getInstance() {
        if (instance == null) {
            instance = new DanmuColorManager();
        }
        return instance;
    }

    /**
     * A success stores the config even when it is null. The "FIRST-GET" tag is saved only after
     * the loop, so owned colours are saved once. A later response finds the tag present,
     * isFirstGet is false, and it skips saving.
     */
    public Observer configObserver = new Observer<Resource<DanmuColorConfigModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuColorConfigModel> resource) {
            if (resource.status == Status.SUCCESS) {
                danmu.render.DanmuColorManager.colorConfig = resource.data;
                if (resource.data == null) return;
                List<DanmuColorModel> list = resource.data.getBarrageSettingList();
                if (list == null) return;
                String tag = "FIRST-GET";
                int minLevel = -1;
                boolean isFirstGet = danmu.render.DanmuColorManager.isColorTagNew(tag);
                for (int i = 0; i < list.size(); i++) {
                    DanmuColorModel model = list.get(i);
                    if (model != null) {
                        if (isFirstGet) {
                            if (model.getIsPossess() == 1) {
                                // Each owned colour is saved under its own key and under an
                                // "Entra-" prefixed key.
                                danmu.render.DanmuColorManager.saveUnlockedColor(model.getSpKey());
                                danmu.render.DanmuColorManager.saveUnlockedColor("Entra-" + model.getSpKey());
                            }
                        }
                        if (model.getIsVip() != 1) {//如果非会员
                            if (minLevel < 0 || minLevel > model.getLevel()) {
                                minLevel = model.getLevel();
                                model.getUuid();
                            }
                        }
                    }
                }
                danmu.render.DanmuColorManager.saveUnlockedColor(tag);
            }
        }
    };

    public DanmuRepository repository = new DanmuRepository();

    /**
     * Nothing is requested when no user is logged in.
     */
    public void subscribeConfig() {
        if (UserSession.isLoggedIn()) {
            repository.getDanmuColorConfig(new NoneParam()).observeForever(configObserver);
        }
    }
}
