/*
 * Builds and keeps the in-memory recommendation feed for a fragment. It merges server results, a
 * locally cached copy and two live-anchor header items into one list. bindViewModels wires the
 * LiveData observers. requestRecommendData first sends an init call, and that call's observer then
 * issues the real data request. Each successful result passes through handleRecommendData, which
 * puts top items at the front and then either appends the page (load more) or inserts the new
 * items right after the tops (refresh). Items are deduplicated by entity uuid, articles are
 * bundled into groups of up to four, and the id strings the server returns are persisted so the
 * next request continues from them.
 */
package app.common;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.RecommendDataParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.RecommendViewModel;

import app.network.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util5.ClickThrottle;
import app.common2.PreferenceUtils;
import app.common2.JsonUtil;

import org.jetbrains.annotations.NotNull;

/**
 * bindViewModels must run before any request or cache load, because the view models it fetches are
 * null until then; the filter and listener are optional and checked for null before each use.
 */
public class RecommendListManager {

    private final String TAG = RecommendListManager.class.getSimpleName();
    private Activity activity;
    private RecommendViewModel recommendViewModel;
    private LiveRoomViewModel liveRoomViewModel;
    private CacheDataViewModel cacheDataViewModel;

    private RecommendListListener listener;
    private RecommendFilter filter;




    /**
     * Header item of type 258 holding the current live anchors for liveTab; currentLiveObserver
     * builds it, and both insertTopItems and refreshTopItems put it at index 0 when present.
     */
    private RecommendData topLiveItem;


    /**
     * Entity uuids of items already placed, used to drop duplicates across pages; every path in
     * this class that clears datas also clears this set.
     */
    private Set<String> uuidSet = new HashSet<>();
    /**
     * The assembled feed in display order: header and top items first, then recommendations, with
     * optional divider items.
     */
    private List<RecommendData> datas = new ArrayList<>();

    /**
     * 0 means refresh and 1 means load more; requestRecommendData sets it before the request, and
     * handleRecommendData reads it when a response arrives.
     */
    private int loadType = 0;


    /**
     * Paging state sent with each request; it is copied from every network result and persisted by
     * saveParams.
     */
    private int recommendType;
    private String topIds;
    private String listIds;
    private String hotIds;
    private String vodIds;
    private String artIds;

    /**
     * Stays false until recommendInit answers; while false, requestRecommendData sends the init
     * call instead of a data request.
     */
    private boolean dataLoaded = false;

    /**
     * Last network result; while it is null, every handled result, cached ones included, first
     * clears datas and uuidSet.
     */
    private RecommendDataModel cachedModel;

    public static interface RecommendListListener {
        void onDataUpdated();
        void onTopUpdated();
        void onRequestStart();
    }

    public static interface RecommendFilter {
        boolean accept(RecommendData data);
    }

    public void setFilter(RecommendFilter recommendFilter) {
        this.filter = recommendFilter;
    }

    public void setListener(RecommendListListener listener) {
        this.listener = listener;
    }

    /**
     * Sentinel items compared by identity in the refresh loop, which lets them skip the uuid
     * duplicate check.
     */
    private RecommendData smallDivider = new RecommendData(15);
    private RecommendData refreshDivider = new RecommendData(100);
    /**
     * Set when a refresh request is sent and reset to 0 once a divider is added, so only the first
     * response within 20 s of a refresh gets one.
     */
    private long lastRefreshTime = 0;

    /**
     * Sent as the module index with every data request.
     */
    private int inModule = 1;
    private int lastIndex = -1;

    public void setExternalObserver(Observer externalObserver) {
        this.externalObserver = externalObserver;
    }

    /**
     * Receives every raw data result, whatever its status, before this class handles it.
     */
    private Observer externalObserver;

    /**
     * Scratch buffers reused by groupArticles. The list it returns is pendingItems itself, so the
     * contents stay valid only until the next call.
     */
    private ArrayList<RecommendData> pendingItems = new ArrayList<>();
    private ArrayList<ArticleModel> articles = new ArrayList<>();
    private ArrayList<RecommendData> articleRecommendItems = new ArrayList<>();
    /**
     * Number of full groups of four in the last groupArticles call; a partial group is not
     * counted.
     */
    private int articleGroupCount;

    /**
     * Splits items into articles (data type 1 with an article) and everything else, then turns
     * each run of up to four articles into one synthetic item of type 257. Every item's index is
     * overwritten with its position in the input list.
     */
    private ArrayList<RecommendData> groupArticles(List<RecommendData> items, boolean isTop) {
        pendingItems.clear();
        articles.clear();
        articleRecommendItems.clear();

        //过滤出文章，其他的直接保留
        for (int i = 0; i < items.size(); i++) {
            RecommendData item = items.get(i);
            item.setIndex(i);
            if (item.getData().getDataType() == 1 &&
                    item.getData().getArticle() != null) {
                item.getData().getArticle().setSeq(i);
                item.getData().getArticle().setSourceType(item.getData().getDataSource());
                articles.add(item.getData().getArticle());
                articleRecommendItems.add(item);
            } else {
                pendingItems.add(item);
            }
        }

        //开始按照四个一组组装文章
        articleGroupCount = 0;
        boolean noArticle =  articles.size() <= 0;
        if (!noArticle) {
            // For 10 articles, a is 2 and b is 2, so three groups are built below, covering [0,4),
            // [4,8) and [8,10).
            int a = articles.size() % 4;
            int b = articles.size() / 4;
            articleGroupCount = b;
            b = a > 0 ? b + 1 : b;
            for (int i = 0; i < b; i++) {
                List<ArticleModel> articleList = new ArrayList<>();
                List<RecommendData> recommendItems = new ArrayList<>();
                articleList.addAll(articles);
                recommendItems.addAll(articleRecommendItems);

                // The branches cover, in order: full groups plus a remainder, fewer than four
                // articles in total (one group of a), and an exact multiple of four.
                if (articleGroupCount > 0 && a > 0) {
                    if (i == b - 1) {
                        //最后一个取余
                        articleList = articleList.subList(i * 4, i * 4 + a);
                        recommendItems = recommendItems.subList(i * 4, i * 4 + a);
                    } else {
                        //前面的取4个
                        articleList = articleList.subList(i * 4, i * 4 + 4);
                        recommendItems = recommendItems.subList(i * 4, i * 4 + 4);
                    }
                } else if (articleGroupCount == 0 && a > 0) {
                    articleList = articleList.subList(0, a);
                    recommendItems = recommendItems.subList(0, a);
                } else {
                    articleList = articleList.subList(i * 4, i * 4 + 4);
                    recommendItems = recommendItems.subList(i * 4, i * 4 + 4);
                }

                // The group takes the uuid and index of its first article, so uuid dedupe treats
                // the whole group as that article.
                RecommendItemModel itemModel = new RecommendItemModel();
                itemModel.setDataType(257);
                itemModel.setArticleModelArrayList(articleList);
                itemModel.setDataEntityUuid(recommendItems.get(0).getData().getDataEntityUuid());
                final RecommendData recommendData = new RecommendData(itemModel);
                recommendData.setIndex(recommendItems.get(0).getIndex());
                recommendData.setTop(isTop);
                recommendData.setType(257);
                pendingItems.add(recommendData);
            }
        }

        // Non-article items and article groups are ordered by RecommendData's own compareTo.
        Collections.sort(pendingItems);
        return pendingItems;
    }

    /**
     * Stores the whole result as JSON under the same preference key that resetData and resetCache
     * blank.
     */
    private void saveLocalCache(RecommendDataModel dataModel) {
        if (dataModel == null) {
            return;
        }

        // needSaveCache starts true and is set false here, so only the first network result
        // after construction or a reset is written to preferences.
        if (!needSaveCache) {
            return;
        }

        needSaveCache = false;
        Logger.d(TAG, "保存本地缓存22");
        PreferenceUtils.putString("RecommendListModules:data", JsonUtil.toJson4(dataModel));
    }

    /**
     * Persists the paging ids, so restoreParams can continue from them after the manager is
     * rebuilt.
     */
    private void saveParams() {
        PreferenceUtils.putString("recommend_top", topIds);
        PreferenceUtils.putInt("recommend_type", recommendType);
        PreferenceUtils.putString("recommend_list", listIds);
        PreferenceUtils.putString("recommend_hot", hotIds);
        PreferenceUtils.putString("recommend_vod", vodIds);
        PreferenceUtils.putString("recommend_art", artIds);
    }

    /**
     * Called at the end of bindViewModels, so the first request after binding uses the ids saved
     * earlier; the type falls back to 0 when none is stored.
     */
    public void restoreParams() {
        topIds = PreferenceUtils.getString("recommend_top");
        recommendType = PreferenceUtils.getInt("recommend_type", 0);
        listIds = PreferenceUtils.getString("recommend_list");
        hotIds = PreferenceUtils.getString("recommend_hot");
        vodIds = PreferenceUtils.getString("recommend_vod");
        artIds = PreferenceUtils.getString("recommend_art");
    }

    /**
     * Blanks the paging ids and persists the blanks, so the next request starts without a cursor.
     */
    public void resetRequestParams() {
        topIds = "";
        recommendType = 0;
        listIds = "";
        hotIds = "";
        vodIds = "";
        artIds = "";
        saveParams();
    }

    /**
     * Full reset. It also sets dataLoaded to false, so the next request goes through recommendInit
     * again. topLiveItem is kept.
     */
    public void resetData() {
        PreferenceUtils.putString("RecommendListModules:data", "");
        resetRequestParams();
        followLiveItem = null;
        cachedModel = null;
        needSaveCache = true;
        dataLoaded = false;
        uuidSet.clear();
        datas.clear();
    }

    /**
     * Same as resetData, except that dataLoaded is left unchanged, so the next request goes
     * straight to a data request.
     */
    public void resetCache() {
        PreferenceUtils.putString("RecommendListModules:data", "");
        resetRequestParams();
        cachedModel = null;
        followLiveItem = null;
        needSaveCache = true;
        uuidSet.clear();
        datas.clear();
    }

    /**
     * True after construction or a reset; the first network result after that point replaces the
     * list and is written to preferences.
     */
    private boolean needSaveCache = true;

    /**
     * Merges one result into datas and notifies onDataUpdated, except when the list is missing or
     * the insert position runs out of range. isCache marks results read from local storage.
     */
    private void handleRecommendData(RecommendDataModel result, boolean isCache) {
        if (result == null) {
            Logger.d(TAG, "无效推荐数据");
            return;
        }

        // Only network results move the paging cursor; cached results keep the ids already
        // restored.
        if (!isCache) {
            recommendType = result.get_type();  //设置服务器返回的推荐数据类型
            topIds = result.get_top();
            listIds = result.get_list();
            hotIds = result.get_hot();
            vodIds = result.get_vod();
            artIds = result.get_art();
            saveParams();
        }

        if (cachedModel == null) {
            datas.clear();
            uuidSet.clear();
        }


        if (!isCache) {
            cachedModel = result;
        }

        // Cached results never clear needSaveCache, so each cache delivery, and the first network
        // result after a reset, replaces the list instead of merging into it.
        if (needSaveCache) {
            Logger.d(TAG, "清除datas缓存数据");
            datas.clear();
            uuidSet.clear();
        }

        if (!isCache) {
            Logger.d(TAG, "保存本地缓存11");
            saveLocalCache(result);
        }

        //顶部的数据
        int firstRecommend = insertTopItems(result.getTopList());


        List<RecommendItemModel> recommendList = result.getRecommendList();
        // A result without a recommend list still updates the top items, but returns without
        // notifying the listener.
        if (recommendList == null) {
            Logger.d(TAG, "无效推荐列表");
            return;
        }

        // Load more: the grouped page is appended, skipping uuids already shown and items the
        // filter rejects.
        if (loadType == 1) {
            //加载更多 添加到后面
            List<RecommendData> recommendData = toRecommendData(result);

            List<RecommendData> validItems = groupArticles(recommendData, false);

            for (RecommendData recommendDatum : validItems) {
                if (uuidSet.contains(recommendDatum.getData().getDataEntityUuid())) {
                    continue;
                }

                if (filter != null && !filter.accept(recommendDatum)) {
                    continue;
                }

                datas.add(recommendDatum);
                uuidSet.add(recommendDatum.getData().getDataEntityUuid());
            }
        } else {
            if (firstRecommend < 0) {
                firstRecommend = 0;
            }

            List<RecommendData> recommendData = groupArticles(toRecommendData(result), false);

            // Drops the previous divider by equality before a new one may be added, so at most one
            // refreshDivider from this path is in the list.
            datas.remove(refreshDivider);

            if (!recommendData.isEmpty()) {
                // A request sent at time t with a response at t+3 s gets the divider. It is
                // appended after sorting, so it follows the new batch.
                if (System.currentTimeMillis() - lastRefreshTime < 20 * 1000) {
                    recommendData.add(refreshDivider);
                    lastRefreshTime = 0;
                    Logger.d(TAG, "刷新分割条: add" + lastRefreshTime + " " + recommendData.size());
                } else {
                    Logger.d(TAG, "刷新分割条: none" + lastRefreshTime);
                }
            }

            //刷新走到这里
            for (RecommendData recommendDatum : recommendData) {

                if (filter != null && !filter.accept(recommendDatum)) {
                    continue;
                }

                // Dividers bypass the uuid check but still go through the filter, and their uuid
                // is still added to uuidSet.
                if (refreshDivider == recommendDatum || smallDivider == recommendDatum) {

                } else if (uuidSet.contains(recommendDatum.getData().getDataEntityUuid())) {
                    continue;
                }

                // List.add with an index greater than the size would throw
                // IndexOutOfBoundsException, so processing stops and the listener is not told.
                if (firstRecommend > datas.size()) {
                    //状态异常 中断处理
                    return;
                }
                // With 2 top items and 3 new items, the new ones land at 2, 3 and 4, ahead of the
                // items already shown.
                datas.add(firstRecommend, recommendDatum);
                uuidSet.add(recommendDatum.getData().getDataEntityUuid());
                firstRecommend++;
            }
        }

        if (listener != null) {
            listener.onDataUpdated();
        }
    }

    /**
     * Replaces the leading top items. The old ones are removed, and the new server tops plus the
     * header items are grouped with isTop true, recorded in uuidSet and inserted at index 0.
     */
    private int insertTopItems(List<RecommendItemModel> topItems) {

        if (loadType == 1) {
            return 0;
        }

        List<RecommendData> tops = getTopItems();
        // Only items flagged top with times type 0 are removed here (see getTopItems).
        datas.removeAll(tops);

        List<RecommendData> topData = convertItems(topItems);

        if (followLiveItem != null) {
            topData.add(0, followLiveItem);
        }

        // Added after followLiveItem at index 0, so the order is live anchors, then followed
        // anchors, then server tops; with both headers and 2 tops the method returns 4.
        if (topLiveItem != null) {
            topData.add(0, topLiveItem);
        }


        if (topData.size() > 0) {
            List<RecommendData> validItems = groupArticles(topData, true);
            for (RecommendData validItem : validItems) {
                uuidSet.add(validItem.getData().getDataEntityUuid());
            }

            datas.addAll(0, validItems);
            return validItems.size();
        }

        return topData.size();
    }

    /**
     * Rebuilds only the header items: every type-259 and type-258 entry is removed, then the
     * follow item and the live item are reinserted, leaving the live item first.
     */
    private void refreshTopItems() {
        List<RecommendData> tmp = new ArrayList<>();
        for (RecommendData data : datas) {
            if (259 == data.getType()) {
                tmp.add(data);
            }
        }

        for (RecommendData data : datas) {
            if (258 == data.getType()) {
                tmp.add(data);
            }
        }

        datas.removeAll(tmp);
        if (followLiveItem != null) {
            datas.add(0, followLiveItem);
        }

        if (topLiveItem != null) {
            datas.add(0, topLiveItem);
        }
        if (listener != null) {
            listener.onTopUpdated();
        }
    }


    /**
     * Views models are scoped to the given fragment, and the observers follow its lifecycle; the
     * host activity is taken from the fragment.
     */
    public void bindViewModels(Fragment activity) {
        this.activity = activity.getActivity();


        recommendViewModel = ViewModelProviders.of(activity).get(RecommendViewModel.class);
        recommendViewModel.recommendDataResult().observe(activity, recommendDataObserver);
        recommendViewModel.recommendInitResult().observe(activity, recommendInitObserver);


        cacheDataViewModel = ViewModelProviders.of(activity).get(CacheDataViewModel.class);
        cacheDataViewModel.getRecommendDataCacheResult().observe(activity, cacheDataObserver);


        liveRoomViewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);
        liveRoomViewModel.getCurrentLiveListOnTab().observe(activity, currentLiveObserver);


        followViewModel = ViewModelProviders.of(activity).get(MyFollowViewModel.class);
        followViewModel.followLiveAnchorObserver().observe(activity, followLiveObserver);


        // Restored last, so a request made right after binding carries the saved cursor.
        restoreParams();
    }


    private String liveTab;
    private int liveListMode = 0;
    private MyFollowViewModel followViewModel;
    private RecommendData followLiveItem;

    /**
     * Requests followed live anchors only when followLoadEnabled is nonzero, the view model is
     * bound and a user is logged in.
     */
    public void loadFollowAnchors() {
        if (followLoadEnabled == 0) {
            return;
        }

        if (followViewModel == null) {
            return;
        }

        // At most one request per 1000 ms under this throttle key.
        if (UserSession.isLoggedIn() && ClickThrottle.canTrigger("loadFollowLiveAnchor", 1000L)) {
            followViewModel.getFollowLiveAnchor();
        }
    }


    /**
     * Starts a refresh (0) or a load more (any other value) using the current paging ids; it
     * returns silently before binding.
     */
    public void requestRecommendData(int loadType) {

        if (recommendViewModel == null) {
            return;
        }


        // The init observer sets dataLoaded and calls back here with 0, so the caller's loadType
        // is replaced by a refresh.
        if (!dataLoaded) {
            recommendViewModel.recommendInit(new NoneParam());
            return;
        }

        RecommendDataParam request = new RecommendDataParam();
        request.set_top(topIds);
        request.set_list(listIds);
        request.set_type(recommendType);
        request.set_hot(hotIds);
        request.set_vod(vodIds);
        request.set_art(artIds);
        request.setInModule(inModule);

        if (listener != null) {
            listener.onRequestStart();
        }

        // Stored before the response arrives; handleRecommendData reads it to decide between
        // inserting and appending.
        this.loadType = loadType;
        if (loadType == 0) {
            request.setRequestType(1);
            // Starts the 20 s window in which the response earns a refresh divider.
            lastRefreshTime = System.currentTimeMillis();
            recommendViewModel.recommendData(request);

            // The live-anchor list is also requested on refresh when liveListMode is 1; its result
            // goes to currentLiveObserver.
            if (liveListMode == 1 && this.loadType==0) {
                liveRoomViewModel.getCurrentLiveListOnTabParam(new CurrentLiveListOnTabParam(liveTab));
            }

            if (this.loadType == 0) {
                loadFollowAnchors();
            }
        } else {
            request.setRequestType(2);
            recommendViewModel.recommendData(request);
        }
    }

    /**
     * loadFollowAnchors does nothing while this is 0.
     */
    private int followLoadEnabled = 0;

    /**
     * Needs bindViewModels first; the result arrives at cacheDataObserver.
     */
    public void loadCachedRecommendData() {
        cacheDataViewModel.getRecommendData();
    }

    /**
     * Because resetData clears dataLoaded, this refresh goes through recommendInit before data is
     * requested.
     */
    public void refresh() {
        resetData();
        requestRecommendData(0);
    }

    /**
     * Clears the lists, the stored JSON and the ids, but keeps dataLoaded, so the data request is
     * sent at once.
     */
    public void refreshKeepCache() {
        resetCache();

        requestRecommendData(0);
    }


    /**
     * Skips items whose uuid is already placed and records each item's server position as its
     * index; groupArticles later renumbers items within the filtered list.
     */
    private List<RecommendData> toRecommendData(RecommendDataModel result) {
        ArrayList<RecommendData> ret = new ArrayList<>();
        List<RecommendItemModel> recommendList = result.getRecommendList();
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendItemModel itemModel = recommendList.get(i);
            if (uuidSet.contains(itemModel.getDataEntityUuid())) {
                continue;
            }
            RecommendData data = new RecommendData(itemModel);
            data.setIndex(i);
            ret.add(data);
        }
        return ret;
    }

    @NotNull
    private List<RecommendData> convertNewItems(List<RecommendItemModel> models) {
        List<RecommendData> list = new ArrayList<>();
        for (RecommendItemModel model : models) {
            if (!uuidSet.contains(model.getDataEntityUuid())) {
                uuidSet.add(model.getDataEntityUuid());
                list.add(new RecommendData(model, true));
            }
        }
        return list;
    }

    @NotNull
    private List<RecommendData> convertItems(List<RecommendItemModel> models) {
        ArrayList<RecommendData> list = new ArrayList<>();
        if (models == null) {
            return list;
        }


        for (RecommendItemModel model : models) {
            if (model.getTimesType() == 1 && uuidSet.contains(model.getDataEntityUuid())) {
                continue;
            }

            RecommendData data = new RecommendData(model, true);

            if (filter != null) {
                if (!filter.accept(data)) {
                    continue;
                }
            }

            uuidSet.add(model.getDataEntityUuid());
            list.add(data);
        }
        return list;
    }


    /**
     * Collects items flagged top whose data has times type 0; items without data are skipped.
     */
    private List<RecommendData> getTopItems() {
        List<RecommendData> ret = new ArrayList<>();
        for (RecommendData data : datas) {
            if (data.getData() == null) {
                continue;
            }

            if (data.getData().getTimesType() != 0) {
                continue;
            }

            if (data.isTop()) {
                ret.add(data);
            }
        }
        return ret;
    }

    /**
     * Clears only the in-memory list; the paging ids and the stored cache are untouched.
     */
    public void clearItems() {
        uuidSet.clear();
        datas.clear();
    }


    private Observer recommendDataObserver = new Observer<Resource<RecommendDataModel>>() {

        @Override
        public void onChanged(@Nullable Resource<RecommendDataModel> result) {
            // Recorded for every delivery, including loading and error states.
            lastResultTime = System.currentTimeMillis();

            if (externalObserver != null) {
                externalObserver.onChanged(result);
            }

            // Only successful results change the list; other statuses reach externalObserver
            // alone.
            if (result.status == Status.SUCCESS) {
                handleRecommendData(result.data, false);
            }
        }
    };

    private Observer recommendInitObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> result) {
            // Both success and error end the init step, so an error still leads to a data request.
            if (result.status != Status.LOADING) {
                dataLoaded = true;
                requestRecommendData(0);
            }
        }
    };

    //上一次查询到的资源结果的时间
    private long lastResultTime;

    /**
     * Sets or clears the live header on success and reorders the headers; loading, null and error
     * results leave it unchanged.
     */
    private Observer currentLiveObserver = new Observer<Resource<CurrentLiveListOnTabResultModel>>() {

        @Override
        public void onChanged(@Nullable Resource<CurrentLiveListOnTabResultModel> result) {
            if (result == null || result.status == Status.LOADING) {
                return;
            }

            if (result.status == Status.SUCCESS) {
                if (result.data == null || result.data.getLiveAnchorList() == null || result.data.getLiveAnchorList().size() <= 0) {
                    topLiveItem = null;
                    refreshTopItems();
                } else {
                    RecommendItemModel model = new RecommendItemModel();
                    model.setDataType(258);
                    model.setTimesType(0);
                    model.setCurrentLiveAnchorList(result.data.getLiveAnchorList());
                    topLiveItem = new RecommendData(model, true);
                    topLiveItem.setType(258);
                    topLiveItem.setTop(true);
                    refreshTopItems();
                }
            }
        }
    };

    private Observer followLiveObserver = new Observer<Resource<List<FollowLiveAnchorModel>>>() {

        @Override
        public void onChanged(Resource<List<FollowLiveAnchorModel>> result) {
            if (result.status == Status.LOADING) {
                return;
            }

            if (result.status == Status.SUCCESS) {
                if (result.data != null && !result.data.isEmpty()) {
                    // The full list is handed to LiveApiManager before anchors that have closed
                    // are filtered out.
                    LiveApiManager.getInstance().setSavedModels(FollowLiveAnchorModel.changeModel(result.data));
                    //过滤已下播的数据
                    List<FollowLiveAnchorModel> anchors = LiveApiManager.getInstance().removeClosedAnchors(result.data);

                    if (anchors == null || anchors.isEmpty()) {
                        followLiveItem = null;
                    } else {
                        if (followLiveItem != null) {
                            if (followLiveItem.getData() != null
                                    && LiveApiManager.getInstance().isSameAnchors(followLiveItem.getData().getFollowLiveAnchorModes(), anchors)) {
                                //数据相同，不进行替换
                                Logger.d(TAG, "数据相同，不进行替换");
                                // Returns without reordering the headers when the anchors are the
                                // same as the current item's.
                                return;
                            }
                        }

                        RecommendItemModel model = new RecommendItemModel();
                        model.setDataType(259);
                        model.setTimesType(0);
                        model.setFollowLiveAnchorModes(anchors);
                        followLiveItem = new RecommendData(model, true);
                        followLiveItem.setType(259);
                    }

                    refreshTopItems();
                    return;
                }
            }

            // Reached on error and on an empty success; the follow header is dropped.
            followLiveItem = null;

            refreshTopItems();
        }
    };


    /**
     * Merges locally stored data with isCache true, so the ids are not overwritten, cachedModel
     * stays unchanged and nothing is saved again.
     */
    private Observer cacheDataObserver = new Observer<RecommendDataModel>() {

        @Override
        public void onChanged(@Nullable RecommendDataModel t) {
            if (t == null) {
                return;
            }

            handleRecommendData(t, true);
        }
    };

}
