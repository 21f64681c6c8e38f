/*
 * Receives danmu data: single additions under a key, a bulk load of model lists keyed by string
 * with two callbacks for handing back grouped and single-model maps, and a destroy signal.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import syrobex.KcgManager.ValueCallback2;

public interface DanmuDataListener {
    void onDanmuAdded(@NotNull String key, @NotNull DanmuModel danmuModel);

    void onDanmuLoaded(@NotNull String key, @NotNull Map<String, ? extends List<DanmuModel>> danmuMap, @NotNull ValueCallback2<Map<String, List<DanmuModel>>> groupedCallback, @NotNull ValueCallback2<Map<String, DanmuModel>> singleCallback);

    void onDestroy();


}
