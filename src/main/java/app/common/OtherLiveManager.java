/*
 * Keeps the app-wide list of other live streams and the current anchor's place in it, so the
 * player can step to the next or previous stream. loadData sends the stored module id, entry type
 * and anchor id to LiveRepository, and its callback hands the result to mergeLiveList. That method
 * puts the pinned and current members first, can reorder by a sort source, refills liveList in
 * place and posts a SettingsEvent. getNextLive and getPreviousLive find anchorUuid in that list,
 * so both need a loaded list and a set anchor.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetOtherLiveParam;
import com.veldato.maiduidui.model.AppInfoModel;

import app.event.SettingsEvent;
import app.repository.LiveRepository;
import app.util5.ClickThrottle;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * 【管理】其他直播数据管理类
 */
public class OtherLiveManager {

    /**
     * Created on the first getInstance call and reused after that; reset clears its data but keeps
     * the object.
     */
    public static OtherLiveManager instance;

    public String moduleUuid = null;//模块ID

    public int enterType = 2;//其他直播进入方式

    /**
     * Member shown on top: mergeLiveList adds a placeholder for it when the server list lacks it
     * and, with a sort source, can give it the highest sort value. reset leaves it unchanged.
     */
    public String pinnedMemberUuid = null;

    /**
     * Also sent with each request and used by the next/previous lookups as the current position.
     */
    public String anchorUuid = null;//当前播主的memberUuid

    /**
     * Cleared and refilled in place rather than replaced, so callers holding the result of
     * getLiveList see each merge.
     */
    public List<GetOtherLiveModel> liveList = new ArrayList<>();

    /**
     * When non-null, mergeLiveList appends its missing members and copies its sort values; null
     * leaves the server order as it is.
     */
    public List<GetOtherLiveModel> sortSourceList = null;

    /**
     * Set only through setClosedAnchors and written out by saveClosedAnchors.
     */
    public List<GetOtherLiveModel> closedAnchorList = null;

    public LiveRepository liveRequester = new LiveRepository();

    public String tag = OtherLiveManager.class.getSimpleName();//日志标签

    /**
     * 同一时间内 请求时间间隔
     */
    public int loadIntervalMs = 3000;

    /**
     * Set before a request and cleared in both callbacks, so only one load is in flight at a time.
     */
    public boolean loading = false;//数据加载中



    public static OtherLiveManager getInstance() {
        if (instance == null) {
            instance = new OtherLiveManager();
        }
        return instance;
    }


    /**
     * 重置
     */
    public void reset() {
        // pinnedMemberUuid and closedAnchorList are left untouched, and enterType goes back to its
        // default of 2.
        moduleUuid = null;
        anchorUuid = null;
        enterType = 2;

        liveList.clear();

        sortSourceList = null;
        DebugLog2.printToConsole(tag, "清除数据");
    }


    /**
     * 清除已经关闭轮播播主
     */
    public List<FollowLiveAnchorModel> filterClosedAnchors(List<FollowLiveAnchorModel> anchorList) {
        // Null or empty input gives null, not an empty list; with no stored or parsable closed
        // list, the input list itself is returned.
        if (anchorList == null || anchorList.isEmpty()) {
            return null;
        }

        //筛除取消轮播播主
        String closeFollowAnchorJson = LegacySpUtil.getStringOrDefault("CLOSE_FOLLOW_ANCHOR_DATA", "");
        if (TextUtils.isEmpty(closeFollowAnchorJson)) {
            return anchorList;
        }

        List<FollowLiveAnchorModel> closedAnchors = JsonUtils2.fromJsonList(FollowLiveAnchorModel.class, closeFollowAnchorJson);
        if (closedAnchors == null || closedAnchors.isEmpty()) {
            return anchorList;
        }

        // Keeps, in input order, the anchors whose live uuid matches no stored closed anchor:
        // input ids [5, 7, 9] with closed [7] give [5, 9].
        List<FollowLiveAnchorModel> results = new ArrayList<>();
        for (FollowLiveAnchorModel anchor : anchorList) {
            boolean aleadyClosed = false;
            for (FollowLiveAnchorModel closedAnchor : closedAnchors) {
                if (closedAnchor.getLiveUuid() == anchor.getLiveUuid()) {
                    aleadyClosed = true;
                    break;
                }
            }

            if (!aleadyClosed) {
                results.add(anchor);
            }
        }

        return results;
    }


    /**
     * 进入方式
     */
    public void setEntry(String moduleUuid, int enterType, String pinMemberUuid) {
        this.moduleUuid = moduleUuid;
        this.enterType = enterType;
        this.pinnedMemberUuid = pinMemberUuid;
    }


    /**
     * 根据memberUuid 查找
     */
    public int indexOfMember(String memberUuid) {
        // Linear scan that returns the first match; TextUtils.equals treats two nulls as equal, so
        // a null memberUuid matches an entry whose member id is null.
        if (liveList != null && !liveList.isEmpty()) {
            for (int i = 0; i < liveList.size(); i++) {
                if (TextUtils.equals(liveList.get(i).getMemberUuid(), memberUuid)) {
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * 查找集合中的差集
     */
    public List<GetOtherLiveModel> subtractMembers(List<GetOtherLiveModel> collectionA, List<GetOtherLiveModel> collectionB) {
        // Returns null, not an empty list, when either list is null or empty; so when there are no
        // new or placeholder entries, mergeLiveList adds nothing from the sort source.
        if (collectionA == null || collectionA.isEmpty()
                || collectionB == null || collectionB.isEmpty()) {
            return null;
        }


        // Collects copies of A's entries whose member id appears nowhere in B, in A's order: A [a,
        // b, c] and B [b] give copies of a and c.
        List<GetOtherLiveModel> results = new ArrayList<>();
        for (GetOtherLiveModel liveBeanA : collectionA) {
            boolean common = false;
            for (GetOtherLiveModel liveBeanB : collectionB) {
                if (TextUtils.equals(liveBeanB.getMemberUuid(), liveBeanA.getMemberUuid())) {
                    common = true;
                }
            }

            if (!common) {
                results.add(liveBeanA.copy());
            }
        }

        return results;
    }


    public int getLiveCount() {
        if (liveList == null) {
            return 0;
        }
        return liveList.size();
    }

    public GetOtherLiveModel getNextLive(boolean recycle) {
        if (this.liveList == null || this.liveList.isEmpty()) {
            return null;
        }

        // With a single entry there is nowhere to move.
        if (liveList.size() == 1) {
            return null;
        }

        //找到当前播放
        int currentIndex = indexOfMember(this.anchorUuid);
        // Gives null when anchorUuid is not in the list.
        if (!NumberUtils2.isValidIndex(currentIndex, liveList)) {
            return null;
        }
        int newIndex = 0;
        int count = liveList.size();

        // With recycle the index wraps: count 3 and current 2 give (2 + 1) % 3 = 0, the first
        // entry; without recycle, the last entry has no next.
        if (recycle) {
            newIndex = (currentIndex + 1) % (count);
        } else {
            if (currentIndex + 1 >= count) {
                return null;
            }
            newIndex = currentIndex + 1;
        }

        //确保不为负数
        if (newIndex < 0) newIndex += count;

        if (NumberUtils2.isValidIndex(newIndex, liveList)) {
            return liveList.get(newIndex);
        }

        return null;
    }

    public GetOtherLiveModel getPreviousLive(boolean recycle) {
        if (liveList == null || liveList.isEmpty()) {
            return null;
        }

        if (liveList.size() == 1) {
            return null;
        }

        //找到当前播放
        int currentIndex = indexOfMember(this.anchorUuid);
        if (!NumberUtils2.isValidIndex(currentIndex, liveList)) {
            return null;
        }
        int newIndex = 0;
        int count = liveList.size();

        // Java's % keeps the sign of the left side, so count 3 and current 0 give -1 % 3 = -1,
        // which the check below turns into 2, the last entry.
        if (recycle) {
            newIndex = (currentIndex - 1) % count;
        } else {
            if (currentIndex <= 0) {
                return null;
            }
            newIndex = currentIndex - 1;
        }

        if (newIndex < 0) {
            newIndex += count;
        }

        if (NumberUtils2.isValidIndex(newIndex, liveList)) {
            return liveList.get(newIndex);
        }

        return null;
    }


    /**
     * 追加新数据
     */
    public void mergeLiveList(List<GetOtherLiveModel> newlyList) {
        // A null list is treated as empty, so placeholders are still added and liveList is still
        // replaced.
        if (newlyList == null) {
            newlyList = new ArrayList<>();
        }

        List<GetOtherLiveModel> newlyLives = new ArrayList<>();

        // Placeholders go first: the pinned member, then the current anchor if it differs from the
        // pinned one. Each is added only when the new list lacks it.
        if (!TextUtils.isEmpty(pinnedMemberUuid) && !containsMember(newlyList, pinnedMemberUuid)) {
            newlyLives.add(new GetOtherLiveModel(pinnedMemberUuid));
        }

        if (!TextUtils.equals(pinnedMemberUuid, anchorUuid)
                && !TextUtils.isEmpty(anchorUuid)
                && !containsMember(newlyList, anchorUuid)) {
            newlyLives.add(new GetOtherLiveModel(anchorUuid));
        }

        //加入新数据
        newlyLives.addAll(newlyList);

        // 有排序源列表时，按其中的顺序排序
        if (sortSourceList != null) {
            //累加差集
            List<GetOtherLiveModel> diffList = subtractMembers(sortSourceList, newlyLives);
            if (diffList != null && diffList.size() > 0) {
                newlyLives.addAll(diffList);
            }

            // Each matching pair copies the source's sort value. A pinned entry gets
            // Integer.MAX_VALUE from every source entry that is not its own, so the value it keeps
            // comes from the last source entry checked. Entries outside the source keep their own
            // sort value.
            for (GetOtherLiveModel sourceBean : sortSourceList) {
                for (GetOtherLiveModel bean : newlyLives) {
                    //与排序源匹配的播主取其排序值
                    if (TextUtils.equals(bean.getMemberUuid(), sourceBean.getMemberUuid())) {
                        bean.setSortNum(sourceBean.getSortNum());
                    } else if (TextUtils.equals(bean.getMemberUuid(), pinnedMemberUuid)) {
                        //置顶播主的排序值设为最大
                        bean.setSortNum(Integer.MAX_VALUE);
                    }
                }
            }

            // The order follows GetOtherLiveModel's own comparison of these entries.
            Collections.sort(newlyLives);
        }

        // The list object is kept and only its content is replaced; listeners are then notified.
        liveList.clear();
        liveList.addAll(newlyLives);

        SettingsEvent.post();
    }


    /**
     * 列表中是否包含指定memberUuid
     */
    public boolean containsMember(List<GetOtherLiveModel> liveList, String memberUuid) {
        // A null or empty id is never found, even in a list that holds entries without an id.
        if (TextUtils.isEmpty(memberUuid)) {
            return false;
        }
        if (liveList == null || liveList.isEmpty()) {
            return false;
        }

        for (GetOtherLiveModel liveBean : liveList) {
            if (TextUtils.equals(memberUuid, liveBean.getMemberUuid())) {
                return true;
            }
        }

        return false;
    }


    /**
     * 判断2个主播列表是否是一样的（忽略顺序）
     */
    public boolean isSameAnchorSet(List<FollowLiveAnchorModel> listA, List<FollowLiveAnchorModel> listB) {
        // Null, different-size and empty lists all count as different.
        if (listA == null || listB == null) {
            return false;
        }
        //个数不同，说明不是同一组
        if (listA.size() != listB.size()) {
            return false;
        }

        if (listA.isEmpty() || listB.isEmpty()) {
            return false;
        }


        List<Long> liveUuidListA = new ArrayList<>();
        List<Long> liveUuidListB = new ArrayList<>();

        for (int i = 0; i < listA.size(); i++) {
            liveUuidListA.add(listA.get(i).getLiveUuid());
            liveUuidListB.add(listB.get(i).getLiveUuid());
        }

        // Sorting makes order irrelevant while duplicates still count: [1, 1, 2] and [2, 1, 1]
        // match, but [1, 1, 2] and [1, 2, 2] do not.
        Collections.sort(liveUuidListA);
        Collections.sort(liveUuidListB);

        /**
         * 排序后一一判断是否是一样的数据
         */
        for (int i = 0; i < listA.size(); i++) {
            if (Long.compare(liveUuidListA.get(i), liveUuidListB.get(i)) != 0) {
                return false;
            }
        }

        return true;
    }


    /**
     * 加载直播列表
     */
    public void loadData() {
        // Guards run in this order: the module switch, an in-flight load, then the per-tag
        // throttle with loadIntervalMs. Any of them skips the load without posting an event.
        if(!AppInfoModel.isOpenModuleOtherLives()){
            return;
        }

        if (loading) {
            return;
        }

        if (!ClickThrottle.isActionAllowed(tag, loadIntervalMs)) {
            return;
        }

        loading = true;

        DebugLog2.printToConsole(tag, "loadData");

        GetOtherLiveParam requestBean = new GetOtherLiveParam();
        requestBean.setEnterType(enterType);
        requestBean.setModuleUuid(moduleUuid);
        requestBean.setAnchorUuid(anchorUuid);

        liveRequester.getOtherLivesAsync(requestBean, new Callback<ResponseModel<List<GetOtherLiveModel>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GetOtherLiveModel>>> call, Response<ResponseModel<List<GetOtherLiveModel>>> response) {
                // Runs the throttle check again with the same tag; its result is ignored.
                ClickThrottle.isActionAllowed(tag, loadIntervalMs);
                loading = false;
                DebugLog2.printToConsole(tag, "loadData success");

                // A missing body leaves liveList as it is but still posts the event; a failure
                // posts nothing.
                if (response != null && response.body() != null) {
                    mergeLiveList(response.body().getData());
                } else {
                    SettingsEvent.post();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GetOtherLiveModel>>> call, Throwable t) {
                loading = false;
                DebugLog2.printToConsole(tag, "loadData error");
            }
        });
    }


    public void setClosedAnchors(List<GetOtherLiveModel> closedAnchors) {
        this.closedAnchorList = closedAnchors;
    }

    /**
     * Writes under the same key that filterClosedAnchors reads; a null list stores an empty
     * string, which that method treats as no closed anchors.
     */
    public void saveClosedAnchors() {
        if (closedAnchorList == null) {
            LegacySpUtil.putString("CLOSE_FOLLOW_ANCHOR_DATA", "");
        } else {
            LegacySpUtil.putString("CLOSE_FOLLOW_ANCHOR_DATA", JsonUtils2.toJson4(closedAnchorList));
        }
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void clearSortSource() {
        this.sortSourceList = null;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getPinnedMemberUuid() {
        return pinnedMemberUuid;
    }

    public List<GetOtherLiveModel> getLiveList() {
        return liveList;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setPinnedMemberUuid(String pinnedMemberUuid) {
        this.pinnedMemberUuid = pinnedMemberUuid;
    }

    public void setSortSourceList(List<GetOtherLiveModel> sortSourceList) {
        this.sortSourceList = sortSourceList;
    }
}
