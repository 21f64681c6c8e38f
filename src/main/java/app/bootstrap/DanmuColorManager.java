/*
 * Loads the danmu color settings for a logged-in user and stores them in DanmuUnlockUtil.config.
 * On a successful load it also records unlocked colors through DanmuUnlockUtil.saveUnlockedColor.
 */
package app.bootstrap;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorModel;

import app.network.Resource;
import app.remote.DanmuRepository;
import danmu.render.DanmuUnlockUtil;

import java.util.List;

public class DanmuColorManager {

    private static final String TAG = "a";

    private DanmuRepository repository;
    private static DanmuColorManager instance;

    /**
     * A successful response replaces DanmuUnlockUtil.config even when its data is null, and then
     * it returns before any colors are recorded.
     */
    private Observer colorConfigObserver = new Observer<Resource<DanmuColorConfigModel>>() {
        @Override
        public void onChanged(@Nullable Resource<DanmuColorConfigModel> resource) {
            if (resource.status == Status.SUCCESS) {
                DanmuUnlockUtil.config = resource.data;
                if (DanmuUnlockUtil.config == null) {
                    return;
                }
                List<DanmuColorModel> danmuColorModelList = DanmuUnlockUtil.config.getBarrageSettingList();
                if (danmuColorModelList == null) {
                    return;
                }
                int defaultColorLevel = -1;
                // Possessed colors are saved only while the "FIRST-GET" marker reports not
                // unlocked. The marker is saved after the loop, so the save happens on the first
                // successful load that reaches the loop.
                boolean isFirstColorUnlockedGot = DanmuUnlockUtil.isColorNotUnlocked("FIRST-GET");
                for (int i = 0; i < danmuColorModelList.size(); i++) {
                    DanmuColorModel danmuColorModel = danmuColorModelList.get(i);
                    if (danmuColorModel == null) {
                        continue;
                    }
                    if (isFirstColorUnlockedGot) {
                        if (danmuColorModel.getIsPossess() == 1) {
                            // Each possessed color is saved under its own key and again under the
                            // same key with "Entra-" in front.
                            DanmuUnlockUtil.saveUnlockedColor(danmuColorModel.getSpKey());
                            DanmuUnlockUtil.saveUnlockedColor("Entra-" + danmuColorModel.getSpKey());
                        }
                    }
                    if (danmuColorModel.getIsVip() == 1) {
                        continue;
                    }
                    if (defaultColorLevel < 0 || defaultColorLevel > danmuColorModel.getLevel()) {
                        defaultColorLevel = danmuColorModel.getLevel();
                        danmuColorModel.getUuid();
                    }
                }
                DanmuUnlockUtil.saveUnlockedColor("FIRST-GET");
            }
        }
    };

    public static DanmuColorManager getInstance() {
        if (instance == null) {
            instance = new DanmuColorManager();
        }
        return instance;
    }

    public DanmuColorManager() {
        repository = new DanmuRepository();
    }

    /**
     * 加载色号配置
     */
    public void loadColorConfig() {
        // The config is never requested without a logged-in session.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        repository.getBarrageSetting(new NoneParam()).observeForever(colorConfigObserver);
    }

}
