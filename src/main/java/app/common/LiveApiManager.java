/*
 * Keeps one shared list of other live rooms for the current viewer and lets callers step to the
 * next or previous anchor in it. setup and setAnchorUuid supply the module, enter type, viewer and
 * current anchor, and loadData sends them in a request. refreshModels merges the response with the
 * viewer, the current anchor and any cached entries, replaces models in place, then posts
 * ReloadEvent2. getNext and getPrevious locate anchorUuid in models and move from there. A
 * separate pair of methods writes and filters closed anchors through the preference key
 * CLOSE_FOLLOW_ANCHOR_DATA.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetOtherLiveParam;
import com.veldato.maiduidui.model.AppInfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util5.ClickThrottle;
import app.common2.JsonUtil;
import app.common.ListUtils;
import app.common2.PreferenceUtils;

import app.repository.LiveRepository;

import app.event2.ReloadEvent2;

/**
 * 其他直播相关请求业务类
 */
public class LiveApiManager {

    /**
     * Created lazily by getInstance and then reused, so all fields below persist between screens
     * until reset or the setters change them.
     */
    private static LiveApiManager instance;

    private String moduleUuid = null; //模块uuid
    private LiveRepository api = new LiveRepository();
    private String tag = LiveApiManager.class.getSimpleName();
    private int checkIntervalMs = 3000; //检测间隔毫秒
    /**
     * Sent as the request's enter type; reset restores this default of 2.
     */
    private int enterType = 2; //进入类型
    /**
     * True while a request is in flight, so loadData starts at most one at a time.
     */
    private boolean loading = false;
    private String selfUuid = null;
    /**
     * Current anchor: navigation starts from its position in models, and the next request sends
     * it.
     */
    private String anchorUuid = null;
    /**
     * Never reassigned, only cleared and refilled, so a reference taken from getModels sees every
     * refresh.
     */
    private List<GetOtherLiveModel> models = new ArrayList<>();

    /**
     * Previous list supplying sort numbers and members that the server no longer returns; when
     * null, refreshModels neither appends nor sorts.
     */
    private List<GetOtherLiveModel> cachedModels = null;

    private List<GetOtherLiveModel> savedModels = null; //要保存的关闭的主播

    public static LiveApiManager getInstance() {
        if (instance == null) {
            instance = new LiveApiManager();
        }
        return instance;
    }

    //重置
    public void reset() {
        // selfUuid and savedModels are left as they are.
        moduleUuid = null;
        anchorUuid = null;
        enterType = 2;
        models.clear();
        cachedModels = null;
        Logger.log(tag, "清除数据");
    }

    /**
     * Returns null, not an empty list, for null or empty input; otherwise keeps the input order.
     * An anchor is dropped when any stored closed entry has the same live uuid under the
     * comparison below.
     */
    public List<FollowLiveAnchorModel> removeClosedAnchors(List<FollowLiveAnchorModel> models) {

        if (models == null || models.isEmpty()) return null;

        String value = PreferenceUtils.getString("CLOSE_FOLLOW_ANCHOR_DATA", "");
        // saveClosedAnchors writes an empty string when nothing is saved, and this returns the
        // input unchanged in that case.
        if (TextUtils.isEmpty(value)) return models;
        // The stored JSON is parsed as FollowLiveAnchorModel, whatever type saveClosedAnchors
        // serialized.
        List<FollowLiveAnchorModel> closeList = JsonUtil.fromJsonList(FollowLiveAnchorModel.class, value);
        if (closeList == null || closeList.isEmpty()) return models;


        List<FollowLiveAnchorModel> newModels = new ArrayList<>();

        for (FollowLiveAnchorModel anchor : models) {
            boolean exists = false;
            for (FollowLiveAnchorModel closeModel : closeList) {
                if (closeModel.getLiveUuid() == anchor.getLiveUuid()) {
                    exists = true;
                }
            }
            if (!exists) {
                newModels.add(anchor);
            }
        }

        return newModels;
    }

    /**
     * Does not touch anchorUuid, which is set separately through setAnchorUuid.
     */
    public void setup(String moduleUuid, int enterType, String memberUuid) {
        this.moduleUuid = moduleUuid;
        this.enterType = enterType;
        this.selfUuid = memberUuid;
    }

    //获取对象索引
    private int indexOfMember(String memberUuid) {

        // Returns the first match. Navigation treats -1 as "current anchor not in list".
        if (models == null || models.isEmpty()) return -1;
        for (int i = 0; i < models.size(); i++) {
            if (TextUtils.equals(models.get(i).getMemberUuid(), memberUuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * source需要完整性的列表
     */
    private List<GetOtherLiveModel> copyMissingModels(List<GetOtherLiveModel> source, List<GetOtherLiveModel> target) {

        // Returns null when either list is null or empty, so refreshModels appends nothing if the
        // merged list is still empty. Example: source [A,B,C], target [B] gives copies of A and C,
        // in source order.
        List<GetOtherLiveModel> missing = null;
        if (source == null || source.isEmpty() || target == null || target.isEmpty()) return missing;

        missing = new ArrayList<>();

        for (GetOtherLiveModel model : source) {
            boolean contain = false;
            for (GetOtherLiveModel targetModel : target) {
                if (TextUtils.equals(targetModel.getMemberUuid(), model.getMemberUuid())) {
                    contain = true;
                }
            }
            if (!contain) {
                missing.add(model.copy());
            }
        }

        return missing;
    }

    //返回models数量
    public int size() {
        if (models == null) {
            return 0;
        }
        return models.size();
    }


    /**
     * 获取下一个作为目标
     *
     * @param loop true循环，false不循环，如果没有下一个，则返回null
     */
    public GetOtherLiveModel getNext(boolean loop) {

        if (models == null || models.isEmpty()) return null;

        // With a single entry there is nowhere to move, even when loop is true.
        if (models.size() == 1) return null;

        int index = indexOfMember(anchorUuid);

        if (!ListUtils.isValidIndex(index, models)) return null;

        int count = models.size();
        // Without looping, the last entry has no successor. Example: count 3 and index 2 gives
        // null, while with loop the target is (2+1)%3 = 0.
        if (!loop && index + 1 >= count) {
            return null;
        }

        int targetIndex = (index + 1) % count;

        if (targetIndex < 0) {
            targetIndex = count + targetIndex;
        }

        if (ListUtils.isValidIndex(targetIndex, models)) {
            GetOtherLiveModel model = models.get(targetIndex);
            return model;
        }
        return null;
    }


    /**
     * 获取上一个作为目标
     *
     * @param loop true循环，false不循环，如果没有上一个，则返回null
     */
    public GetOtherLiveModel getPrevious(boolean loop) {

        if (models == null || models.isEmpty()) return null;

        if (models.size() == 1) return null;

        int index = indexOfMember(anchorUuid);
        if (!ListUtils.isValidIndex(index, models)) return null;

        int count = models.size();
        // Without looping, the first entry has no predecessor.
        if (!loop && index <= 0) {
            return null;
        }

        // Java's % keeps the sign of the dividend, so index 0 gives -1 here; the next step turns
        // it into count-1, for example 4 when count is 5.
        int targetIndex = (index - 1) % count;

        if (targetIndex < 0) {
            targetIndex = count + targetIndex;
        }

        if (ListUtils.isValidIndex(targetIndex, models)) {
            return models.get(targetIndex);
        }
        return null;
    }


    /**
     * 获取数据后刷新数据
     */
    private void refreshModels(List<GetOtherLiveModel> sourceModels) {

        // A null response body list is treated as empty, so the viewer and anchor can still be
        // added.
        if (sourceModels == null) {
            sourceModels = new ArrayList<>();
        }

        List<GetOtherLiveModel> newModels = new ArrayList<>();

        //如果不存在自己，强制添加
        if (!TextUtils.isEmpty(selfUuid) && !containsMember(sourceModels, selfUuid)) {
            GetOtherLiveModel model = new GetOtherLiveModel(selfUuid);
            newModels.add(model);
        }
        //如果不存在目标主播，则强制添加
        if (!TextUtils.equals(selfUuid, anchorUuid)) {
            if (!TextUtils.isEmpty(anchorUuid) && !containsMember(sourceModels, anchorUuid)) {
                GetOtherLiveModel model = new GetOtherLiveModel(anchorUuid);
                newModels.add(model);
            }
        }

        //合并
        newModels.addAll(sourceModels);

        //将离线的，加入新列表末尾
        if (cachedModels != null) {
            // Members present in the previous list but absent now are kept as copies at the end,
            // so they stay reachable by navigation.
            List<GetOtherLiveModel> missingModels = copyMissingModels(cachedModels, newModels);
            if (missingModels != null && missingModels.size() > 0) {
                newModels.addAll(missingModels);
            }


            //设置排序
            for (GetOtherLiveModel model : cachedModels) {
                for (GetOtherLiveModel targetModel : newModels) {
                    if (TextUtils.equals(targetModel.getMemberUuid(), model.getMemberUuid())) {
                        targetModel.setSortNum(model.getSortNum());
                    } else if (TextUtils.equals(targetModel.getMemberUuid(), selfUuid)) { //自己永远在末尾
                        targetModel.setSortNum(Integer.MAX_VALUE);
                    }
                }
            }

            //排序
            Collections.sort(newModels);

        }

        // Refilled in place rather than replaced, keeping the list object shared with getModels
        // callers.
        models.clear();
        models.addAll(newModels);

        //notify post event
        ReloadEvent2.post();
    }

    private boolean containsMember(List<GetOtherLiveModel> models, String memberUuid) {
        if (TextUtils.isEmpty(memberUuid)) return false;

        if (models == null || models.isEmpty()) return false;

        for (GetOtherLiveModel model : models) {
            if (TextUtils.equals(memberUuid, model.getMemberUuid())) {
                return true;
            }
        }

        return false;
    }

    //判断两个集合是否是相同的主播
    public boolean isSameAnchors(List<FollowLiveAnchorModel> anchorModels, List<FollowLiveAnchorModel> targetModels) {

        // Acts as an order-insensitive comparison of live uuids, duplicates included. Example:
        // [3,1] and [1,3] give true; [1,1] and [1,2] give false. Two empty lists give false.
        if (anchorModels == null || targetModels == null) return false;

        if (anchorModels.size() != targetModels.size()) return false;

        if (anchorModels.isEmpty() || targetModels.isEmpty()) return false;

        // Sorting copies of the uuids leaves the callers' lists untouched.
        List<Long> srcList = new ArrayList<>();
        List<Long> dstList = new ArrayList<>();

        for (int i = 0; i < anchorModels.size(); i++) {
            long liveUuid = anchorModels.get(i).getLiveUuid();
            srcList.add(liveUuid);
            long liveUuid2 = targetModels.get(i).getLiveUuid();
            dstList.add(liveUuid2);
        }

        Collections.sort(srcList);
        Collections.sort(dstList);

        for (int i = 0; i < anchorModels.size(); i++) {
            long srcUuid = srcList.get(i);
            long dstUuid = dstList.get(i);
            if (Long.compare(srcUuid, dstUuid) != 0) {
                return false;
            }
        }

        return true;
    }


    //加载数据
    public void loadData() {

        // Three gates in order: the module switch in AppInfoModel, the in-flight flag, then the
        // throttle check keyed on tag with checkIntervalMs.
        if (!AppInfoModel.isOpenModuleOtherLives()) return;

        if (loading) return;

        if (!ClickThrottle.check(tag, checkIntervalMs)) return;

        // Set before the async call so a second loadData during the request returns at the first
        // gate.
        loading = true;
        Logger.log(tag, "loadData");

        GetOtherLiveParam param = new GetOtherLiveParam();
        param.setEnterType(enterType);
        param.setModuleUuid(moduleUuid);
        param.setAnchorUuid(anchorUuid);

        api.getOtherLivesAsync(param, new Callback<ResponseModel<List<GetOtherLiveModel>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GetOtherLiveModel>>> call, Response<ResponseModel<List<GetOtherLiveModel>>> response) {
                // Its result is ignored; the call is made only for its effect on the throttle
                // keyed by tag.
                ClickThrottle.check(tag, checkIntervalMs);
                loading = false;
                Logger.log(tag, "loadData success");
                // A response without a body still posts ReloadEvent2 but leaves models as they
                // were.
                if (response != null && response.body() != null) {
                    ResponseModel<List<GetOtherLiveModel>> listResponseModel = response.body();
                    List<GetOtherLiveModel> models = listResponseModel.getData();
                    //刷洗列表
                    refreshModels(models);
                } else {
                    //notify event
                    ReloadEvent2.post();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GetOtherLiveModel>>> call, Throwable t) {
                // Only clears the flag: models stay unchanged and no ReloadEvent2 is posted, so
                // listeners get no signal on failure.
                loading = false;
                Logger.log(tag, "loadData error");
            }
        });

    }

    //保存关闭的主播
    public void saveClosedAnchors(){
        // An empty string under the key makes removeClosedAnchors return its input unfiltered.
        if (savedModels == null) {
            PreferenceUtils.putString("CLOSE_FOLLOW_ANCHOR_DATA", "");
        } else {
            PreferenceUtils.putString("CLOSE_FOLLOW_ANCHOR_DATA", JsonUtil.toJson4(savedModels));
        }
    }

    public void setSavedModels(List<GetOtherLiveModel> savedModels) {
        this.savedModels = savedModels;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void clearCachedModels() {
        cachedModels = null;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getSelfUuid() {
        return selfUuid;
    }

    public List<GetOtherLiveModel> getModels() {
        return models;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setSelfUuid(String selfUuid) {
        this.selfUuid = selfUuid;
    }

    /**
     * Stored by reference and read by the next refreshModels for missing members and sort numbers;
     * clearCachedModels or reset turns that off.
     */
    public void setCachedModels(List<GetOtherLiveModel> cachedModels) {
        this.cachedModels = cachedModels;
    }
}
