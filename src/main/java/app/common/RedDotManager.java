/*
 * Keeps the list of red-dot settings in memory and mirrors it as JSON in preferences under one
 * key, so badges survive restarts. syncRedDots merges a freshly fetched server list into the
 * stored one: it reloads from preferences, drops local entries whose uuid the server no longer
 * sends, appends new uuids, replaces unclicked entries whose status changed, then calls the
 * listener for each entry with status "1" and isShow "0". markRead rewrites an entry to status "0"
 * and isShow "1" so it stops showing. Entries are matched by the string form of their uuid, and
 * clearOnLogout empties only memory while the add, remove and replace methods rewrite the stored
 * JSON.
 */
package app.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.maiduidui.http.model.PointSettingResultModel;

import java.util.ArrayList;
import java.util.List;

import app.common2.PreferenceUtils;

import app.ids.SettingKeys;

public class RedDotManager {
    public static final String TAG = "RedDotManager";
    /**
     * Declared volatile for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    public static volatile RedDotManager instance;
    public Gson gson = new Gson();
    public List<PointSettingResultModel> models = new ArrayList<>();

    public static RedDotManager getInstance() {
        if (instance == null) {
            synchronized (RedDotManager.class) {
                if (instance == null) {
                    instance = new RedDotManager();
                }
            }
        }
        return instance;
    }

    /**
     * 增加红点时一起把红点数据保存一份到sp中去
     */
    public void addModel(PointSettingResultModel model) {
        models.add(model);
        // The whole list is reserialized on each add, so the stored copy matches memory after this
        // call.
        PreferenceUtils.putString(SettingKeys.POINT_SETTING, gson.toJson(models));
    }

    /**
     * 该方法会全部折替现有的所有数据
     */
    public void replaceAllFromJson(Object json) {
        // The argument is serialized, stored, then parsed back as a list, so any object whose JSON
        // has the shape of a list of PointSettingResultModel can be passed.
        String str = gson.toJson(json);
        Logger.e(TAG, "gsonFormatObject str : " + str);
        PreferenceUtils.putString(SettingKeys.POINT_SETTING, str);
        //sp中同时保存一份
        if (!TextUtils.isEmpty(str)) {
            if (models == null) {
                models = new ArrayList<>();
            } else if (models.size() > 0) {
                models.clear();
            }
            models = gson.fromJson(str, new TypeToken<List<PointSettingResultModel>>() {
            }.getType());
        }
    }

    /**
     * 从sp中读取红点返回
     */
    public List<PointSettingResultModel> loadModelsFromPrefs() {
        String str = PreferenceUtils.getStringWithDefault(SettingKeys.POINT_SETTING, "");
        Logger.e(TAG, "getRedOldListFromSP str : " + str);
        // With nothing stored, the in-memory list is returned as is; otherwise memory is replaced
        // by the parsed list, and a stored JSON null yields a fresh empty list while models itself
        // becomes null.
        if (TextUtils.isEmpty(str)) {
            return models;
        }
        models = gson.fromJson(str, new TypeToken<List<PointSettingResultModel>>() {
        }.getType());
        if (models == null) return new ArrayList<>();
        return models;
    }

    /**
     * 判断红点是否需要显示
     */
    public boolean isRedDotShowing(String uid) {
        if (models != null) {
            for (PointSettingResultModel itemModel : models) {
                if (TextUtils.equals(String.valueOf(itemModel.getUuid()), uid)
                        && TextUtils.equals("1", itemModel.getStatus())
                        && TextUtils.equals("0", String.valueOf(itemModel.getIsShow()))) {
                    // A stored entry with this uuid counts as showing only when status is "1"
                    // and isShow is "0".
                    Logger.e(TAG, "isShowRedDotByType  showRedDot : " + uid);
                    return true;
                }
            }
        }
        Logger.e(TAG, "isShowRedDotByType  notShowRedDot : " + uid);
        return false;
    }

    /**
     * 清除红点
     */
    public void removeModels(List<PointSettingResultModel> modelList) {
        for (PointSettingResultModel model : modelList) {
            models.remove(model);
        }
        PreferenceUtils.putString(SettingKeys.POINT_SETTING, gson.toJson(models));
    }

    /**
     * 拉取红点接口处理
     *
     * @param redDotLists 接口拉取的最新所有红点
     * @param listener    对未点击过的开启状态红点进行显示
     */
    public void syncRedDots(List<PointSettingResultModel> redDotLists, RedDotListener listener) {
        // A null or empty server list is ignored, so an empty response never removes local dots.
        if (redDotLists == null || redDotLists.isEmpty()) return;
        //重新去本地获取一份数据
        RedDotManager.getInstance().loadModelsFromPrefs();
        //最开始的删除逻辑，这里删除接口中不存在的本地红点
        if (RedDotManager.getInstance().getModels().size() > 0) {
            // Removal pass: for example, local uuids 1, 2, 3 against server uuids 2, 3, 4 removes
            // 1 and persists the list 2, 3.
            List<PointSettingResultModel> needRemoveModels = new ArrayList<>();
            for (int i = 0; i < RedDotManager.getInstance().getModels().size(); i++) {
                PointSettingResultModel redOldData = RedDotManager.getInstance().getModels().get(i);
                boolean isExist = false;
                for (int j = 0; j < redDotLists.size(); j++) {
                    PointSettingResultModel redNewData = redDotLists.get(j);
                    if (TextUtils.equals(String.valueOf(redNewData.getUuid()), String.valueOf(redOldData.getUuid()))) {
                        isExist = true;
                    }
                }
                if (!isExist) needRemoveModels.add(redOldData);
            }
            if (needRemoveModels.size() > 0) RedDotManager.getInstance().removeModels(needRemoveModels);
        }

        //新增逻辑
        // 思路：1.判断新数据中在老数据中是否存在
        //      2.新数据有的老数据没有,则新数据需要增加
        //      3.老数据有的新数据有,则老数据需要保留
        //      4.老数据存在的key的isShow状态，根据接口的最新返回值进行修改
        //      4.1 老数据没有点击的情况下(isShow字段为0)，如果最新的status和之前的status不一致，即代表红点状态发生了变化
        if (RedDotManager.getInstance().getModels().size() > 0) {
            // Continuing the example, server uuid 4 matches nothing and is appended; server uuid
            // 2, stored with isShow "0" and status changed from "0" to "1", is replaced by the
            // server entry, taking its isShow too. An entry already clicked (isShow "1") is kept
            // whatever status the server sends. Because addModel appends during this loop, a later
            // server entry with the same uuid finds it and is not added twice.
            for (int i = 0; i < redDotLists.size(); i++) {
                PointSettingResultModel redNewData = redDotLists.get(i);
                //记录老数据的位置
                int existIndex = -1;
                //记录即将需要替换的老数据位置
                int replaceIndex = -1;
                //循环遍历判断是否需要存储
                for (int j = 0; j < RedDotManager.getInstance().getModels().size(); j++) {
                    PointSettingResultModel redOldData = RedDotManager.getInstance().getModels().get(j);
                    //老数据中是否存在新数据
                    if (TextUtils.equals(String.valueOf(redNewData.getUuid()), String.valueOf(redOldData.getUuid()))) {
                        //去更改状态  存储
                        if (TextUtils.equals("0", String.valueOf(redOldData.getIsShow())) && !TextUtils.equals(String.valueOf(redNewData.getStatus()), String.valueOf(redOldData.getStatus()))) {
                            replaceIndex = j;
                        }
                        existIndex = j;
                    }
                }

                //不存在证明是新数据 需要添加到本地
                if (existIndex == -1) {
                    RedDotManager.getInstance().addModel(redDotLists.get(i));
                }
                //需要替换
                if (replaceIndex != -1) {
                    RedDotManager.getInstance().replaceAt(replaceIndex, redDotLists.get(i));
                }
            }
        } else {
            // With no local data, the server list is stored wholesale.
            RedDotManager.getInstance().replaceAllFromJson(redDotLists);
        }

        //拓展逻辑 ：对于 status=1 && isShowRedPoint=0 的显示红点
        for (int i = 0; i < RedDotManager.getInstance().getModels().size(); i++) {
            Logger.e(TAG, "遍历本地数据，判断是否显示红点：" + RedDotManager.getInstance().getModels().get(i).toString());
            PointSettingResultModel model = RedDotManager.getInstance().getModels().get(i);
            //status:0:不显示红点(不显示功能)；status=1&&isShowRedPoint=1 已显示过的红点（不显示红点）；status=1&&isShowRedPoint=0 未显示过的红点（显示红点）
            if (TextUtils.equals("1", model.getStatus()) && TextUtils.equals("0", String.valueOf(model.getIsShow()))) {
                Logger.e(TAG, "显示红点：" + model.getUuid());
                if (null != listener) listener.onRedDotShow(String.valueOf(model.getUuid()));
            }
        }
    }

    public void markRead(String uid) {
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                PointSettingResultModel redOldData = models.get(i);
                if (TextUtils.equals(String.valueOf(redOldData.getUuid()), uid)) {
                    //去更改状态
                    setReadAt(i, redOldData, uid);
                    return;
                }
            }
        }
    }

    public void setReadAt(int index, PointSettingResultModel redOldData, String uid) {
        if (models != null && index < models.size()) {
            if (TextUtils.equals(String.valueOf(redOldData.getUuid()), uid)) {
                // A new object carrying only uuid, status and isShow is stored, so other fields of
                // the old entry are dropped from memory and preferences; with isShow "1", later
                // syncs never replace it and isRedDotShowing returns false for it.
                PointSettingResultModel redOldDataNew = new PointSettingResultModel();
                redOldDataNew.setStatus("0");
                redOldDataNew.setUuid(redOldData.getUuid());
                redOldDataNew.setIsShow("1");
                models.set(index, redOldDataNew);
                PreferenceUtils.putString(SettingKeys.POINT_SETTING, gson.toJson(models));
            }
        }
    }

    public void replaceAt(int index, PointSettingResultModel model) {
        int size = models.size();
        if (size > 0) {
            // An index past the end is ignored; removing and then adding at the same index keeps
            // the entry's position.
            if (index <= size - 1) {
                models.remove(index);
                models.add(index, model);
                PreferenceUtils.putString(SettingKeys.POINT_SETTING, gson.toJson(models));
            }
        }
    }

    public void clearOnLogout() {
        Logger.e(TAG, "userLogout : ");
        // Only memory is cleared; the preferences copy stays, so the next loadModelsFromPrefs or
        // syncRedDots brings it back.
        models.clear();
    }

    public List<PointSettingResultModel> getModels() {
        // A null list yields a fresh empty list so callers can size and index it without null
        // checks, though anything added to that list is not kept.
        if (models == null) return new ArrayList<>();
        return models;
    }

    //回调接口
    public interface RedDotListener {
        void onRedDotShow(String uid);
    }
}
