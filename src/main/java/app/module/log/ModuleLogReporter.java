/*
 * Turns what the user sees and taps in a scrolling list of modules into analytics records, and
 * most actions produce two of them. One is a comma-joined string event sent through
 * LogManager.logEvent, reportEvent or logEventWithExtra. The other is a label/value/detail JSON
 * record sent through recordBaseLog, recordTyped2, logDot and similar calls. Every record is
 * stamped with the page name and the three tab ids held in this reporter's fields, which must be
 * set through the setters before reporting starts. Exposure paths share one list, exposedKeys, so
 * anything already reported stays silent until resetShownState clears the list; most click paths
 * bypass it. logVisibleItems is the scroll-driven entry point: it walks the visible range and
 * routes each item by its type to the matching exposure code, while the nested callbacks and
 * listeners forward view events into the same methods.
 */
package app.module.log;

import android.content.Context;
import android.text.TextUtils;
import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.callback.BooleanCallback;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.VipModuleInterestReceiveView;
import com.veldato.maiduidui.view.VipModuleSignTaskView;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.FollowUpModuleView;
import com.veldato.maiduidui.view.ModuleNewVipCardView;
import com.veldato.maiduidui.view.ModuleThreeCardBannerView;
import com.veldato.maiduidui.view.VipRightsModuleView;
import com.veldato.maiduidui.view.yearVipModuleItem.ModuleYearVipAnimCardView;
import app.util5.SvgaImageCache;
import app.navigation.MddRouter;
import app.reporter.PostLogger;
import com.google.gson.JsonObject;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.model.dot.LogBaseJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import app.common.ListUtils;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.VipSignInMissionPopModel;
import com.veldato.maiduidui.view.RewardCardView;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.util5.NumberUtils2;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.log.model.dot.app.LogSmallIconData;
import app.common.DebugLog2;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.http.model.VipModuleSignConfigItem;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import app.lantatia.LantaTiaLogger;
import com.veldato.maiduidui.dialog.VipSignInSuccessDialog;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

/**
 * 模块埋点上报
 */
public class ModuleLogReporter extends ContextProvider {

    /**
     * 签到结果回调，转交给 onSignTipsCancel
     */
    public static class SignResultCallback implements BooleanCallback {
        /**
         * Reporter plus the wrapper and sign model captured at creation. All three are handed
         * unchanged to onSignTipsCancel when the result arrives, so the reporter's tab fields are
         * read at that moment, not when the callback was built.
         */
        public ModuleLogReporter reporter;
        public ModuleDataWrapper wrapper;
        public TaskSignModel model;

        public SignResultCallback(ModuleLogReporter reporter, ModuleDataWrapper wrapper, TaskSignModel model) {
            this.reporter = reporter;
            this.wrapper = wrapper;
            this.model = model;
        }

        @Override
        public void onResult(boolean success) {
            // The boolean reaches reportMissionPopShow as its isConfirm argument, so true blanks
            // the content id, route id and route value to -1 in the sign_success_tips_cancel
            // event, and false keeps the values taken from the mission pop.
            reporter.onSignTipsCancel(wrapper, model, success);
        }
    }

    /**
     * Context given at construction. It stays null when the constructor received null, and
     * getContext then falls back to the superclass value. Many calls below read this field
     * directly instead of going through getContext.
     */
    public Context context;

    /**
     * Tab ids and the page name are written into every position string and value object. They are
     * read each time an event is built, so changing them through the setters affects only events
     * built afterwards, never records already sent.
     */
    public String tabId;
    public String virtualTabId;
    public String actualTabId;
    public String pageName;

    public boolean enabled;

    // 曝光记录：记录已埋点的曝光项，避免重复上报
    public final List<String> exposedKeys = new ArrayList<>();

    public String cachedValue = null;
    public long lastTimestamp = 0L;

    /**
     * Listener handed to the sign-task view. Each callback forwards the wrapper to a reporting
     * method of the enclosing instance, so the events use this reporter's page name, tab ids and
     * exposedKeys.
     */
    public final VipModuleSignTaskView.LogListener signTaskListener = new VipModuleSignTaskView.LogListener() {
        @Override
        public void onSignLogged(ModuleDataWrapper wrapper) {
            // Sign clicks are logged only while a user session is logged in. The other callbacks
            // of this listener report whatever the login state is.
            if (UserSession.isLoggedIn()) {
                ModuleLogReporter.this.logSignClick(wrapper);
            }
        }

        @Override
        public void onActionLogged(ModuleDataWrapper wrapper) {
            ModuleLogReporter.this.logSignBuyButtonClick(wrapper);
        }

        // Forwards the task-show callback to logSignBuyButtonShow. Unlike the item type 35 branch
        // of logVisibleItems, no login check and no exposedKeys check is applied on this path, so
        // each callback produces an event.
        public void onTaskShow(ModuleDataWrapper wrapper) {
            ModuleLogReporter.this.logSignBuyButtonShow(wrapper);
        }

        @Override
        public void onLogClick(ModuleDataWrapper wrapper) {
            ModuleLogReporter.this.logSignModuleClick(wrapper);
        }

        @Override
        public void onExpandLogged(ModuleDataWrapper wrapper, boolean state) {
            // state is passed as isOpen to reportPageToggle, which sends page_open_click when it
            // is true and page_close_click when it is false.
            ModuleLogReporter.this.reportPageToggle(wrapper, state);
        }
    };
    /**
     * Assigned in the constructor before the null-context return. A final field must be set on
     * every path out of the constructor, so the assignment has to come ahead of that early return.
     */
    public final VipModuleInterestReceiveView.MemberInterestReceiveCallBack interestReceiveListener;

    public ModuleLogReporter(Context context) {
        ModuleLogReporter reporter = this;
        // The lambda calls logVipBuyButtonClick on this instance with whatever wrapper the
        // interest-receive view supplies. It holds no other state, so it can be created before the
        // context is known.
        interestReceiveListener = wrapper -> reporter.logVipBuyButtonClick(wrapper);
        // A null context is accepted rather than rejected. The field stays null and getContext
        // falls back to the superclass value when asked.
        if (context == null) {
            return;
        }
        this.context = context;
    }

    /**
     * 合集模块：曝光 banner 卡片埋点（vod_theme_banner_show）
     *
     * @param module      合集模块 wrapper（item 级，不走 createModuleValueData）
     * @param collectionVodModuleBean  合集数据，取 vodThemeUuid
     * @param moduleTabId 当前切换器 tabId
     */
    public void exposeCollectionBanner(ModuleDataWrapper module, CollectionVodModuleBean collectionVodModuleBean, String moduleTabId) {
        // The key always ends in the literal _collection_banner suffix, so it is never empty and
        // the dedupe below always applies. The same module, theme and switcher tab therefore
        // produce one exposure until resetShownState clears the list.
        String exposureKey = module.getUuid() + "_" + collectionVodModuleBean.getVodThemeUuid() + "_" + moduleTabId + "_collection_banner";
        if (!TextUtils.isEmpty(exposureKey)) {
            if (exposedKeys.contains(exposureKey)) {
                return; // 已曝光过，跳过
            }
            exposedKeys.add(exposureKey);
        }

        //老埋点
        String vegaLogExtra = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                moduleTabId,
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // String event: the target is the theme uuid followed by -1. In the position string the
        // switcher tab id sits in the third field, where most other methods put the item position.
        LogManager.logEvent(getContext(), pageName, "vod_theme_banner_show",
                String.format("%s,%s", collectionVodModuleBean.getVodThemeUuid(), "-1"), vegaLogExtra);
        // ===== v2双埋点 =====
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("pthi_uuid", String.valueOf(collectionVodModuleBean.getVodThemeUuid()))
                .setSecondActionTypeToV2(5)
                .setCardBhvTypeToV2("1");

        //值对象
        LogValueJsonData logValue = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleTabId)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        //附带的详情对象
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        // The JSON exposure uses the same ids as the string event: the label carries pthi_uuid
        // with second action type 5 and card behaviour type 1, and the value's seq is the switcher
        // tab id. The detail object is empty.
        LogManager.recordBaseLog(pageName, "exposure", label, logValue, detail);
    }

    /**
     * 榜单：tab 曝光（rank_list_tab_show）
     *
     * @param module       合集模块 wrapper（item 级）
     * @param pthiUuid     榜单 tab uuid
     * @param moduleTabId  序号
     */
    public void exposeRankListTab(ModuleDataWrapper module, String pthiUuid, String moduleTabId) {
        // checkAndMarkShown returns true for a key already present, so a repeated tab exposure
        // stops here before either record is built. The key leaves out moduleTabId, so the same
        // tab uuid inside the same module reports only once, whatever its sequence.
        if (checkAndMarkShown(module.getUuid() + "_" + pthiUuid)) return;

        // 老埋点
        reportModuleAction(module, "rank_list_tab_show", pthiUuid, moduleTabId);
        // v2 双埋点
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
                .setSecondActionTypeToV2(11)
                .putParam0("rank_list_tab_id", pthiUuid)
                .setCardBhvTypeToV2("1");
        // createModuleValueData first sets seq to the wrapper's item position, and setSeq then
        // replaces it with the moduleTabId string.
        LogValueJsonData logValue = createModuleValueData(module)
                .setSeq(moduleTabId);
        // reportAction goes through logDataOnce with an empty key, so this record is not
        // deduplicated on its own; the checkAndMarkShown guard at the top already gated it.
        reportAction("exposure", label, logValue);
    }

    /**
     * 短剧模块：节目曝光或点击（vod_show / vod_click）
     *
     * @param visible       true=曝光(vod_show)，false=点击(vod_click)
     * @param model         榜单 item
     * @param module        模块 wrapper（item 级）
     * @param theaterBean   短剧模块bean
     */
    public void reportTheaterItem(boolean visible, VodThemeListItemModel model, int ranking,
                                  int moduleTabId, ModuleDataWrapper module, TheaterModuleModel.TheaterContentBean theaterBean) {
        // A null module, item or theater bean drops both exposure and click. Nothing is added to
        // exposedKeys in that case, so a later call with full data still reports.
        if (module == null || model == null || theaterBean == null) return;

        // Only exposures are deduplicated; clicks always log. The key mixes ranking, tab position,
        // module uuid and vod uuid, e.g. ranking 3, tab 1, module m1, vod v9 gives
        // theater_3_1_m1_v9. reportVodShowClick builds keys in the same format, so equal values
        // there mark the same entry.
        if (visible) {
            String exposureKey = String.format("theater_%s_%s_%s_%s", ranking, moduleTabId, module.getUuid(), model.getTagVodUuid());
            if (exposedKeys.contains(exposureKey)) return;
            exposedKeys.add(exposureKey);
        }

        // The label takes the theater bean's data uuid as the rank-list tab id and moduleTabId as
        // the rank-list detail seq. Style code CODE_STATUS_20 and the item's meta data go into the
        // value object below.
        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, model.getTagVodUuid(), model.getVodType())
                .setCardBhvType("2")
                .setRankListTabId(String.valueOf(theaterBean.getDataUuid()))
                .setRankListDetailSeq(moduleTabId);

        LogValueJsonData logValue = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleTabId)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setRcmdId(model.getMetaData())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        // The rank-list fields are copied into the detail object as well, together with the tab
        // name and the item's title, so both parts of the record carry them.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context)
                .putObjV1("rank_list_tab_id", theaterBean.getDataUuid())
                .putObjV1("rank_list_detail_seq", moduleTabId)
                .putObjV1("rank_list_tab_name", theaterBean.getName())
                .putObjV1("title_1", model.getName());

        // Each branch sends two records with the same payload: a typed event named vod_show or
        // vod_click, and a base record named exposure or click.
        if (visible) {
            LogManager.recordTyped2(pageName, "vod_show", label, logValue, detail);
            LogManager.recordBaseLog(pageName, "exposure", label, logValue, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_click", label, logValue, detail);
            LogManager.recordBaseLog(pageName, "click", label, logValue, detail);
        }
    }

    /**
     * 合集模块：点击榜单节目项时触发（click）
     *
     * @param moduleSeq     当前模块序号
     * @param module        合集模块 wrapper（item 级）
     * @param model         被点击的榜单 item
     * @param pthiUuid      当前选中的榜单 tab uuid
     * @param detailSeq     榜单节目在列表中的位置
     */
    public void clickRankListItem(int moduleSeq, ModuleDataWrapper module,
                                  VodThemeListItemModel model, String pthiUuid, int detailSeq, String vegaLogExtra) {
        // A null module or item drops the click without any record and without starting the parent
        // log.
        if (module == null || model == null) {
            return;
        }

        //老埋点
        String vegaLogExtraParams = LogFormatter.joinStrings7(
                model.getTagVodUuid(),
                "-1",
                String.valueOf(pthiUuid),
                "-1",
                "-1",
                "-1", "-1");
        // In this position string moduleSeq is written into the sequence slot, and the module's
        // own item position into the module-seq slot; tab ids fill the last two fields.
        String vegaLogExtra2 = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(moduleSeq),
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // The caller's vegaLogExtra is sent untouched as the extra field here, and is appended
        // again to the JSON detail below, so both records carry the same extra data.
        LogManager.logEventExtra(getContext(), pageName, "click", vegaLogExtraParams, vegaLogExtra2, vegaLogExtra);

        // When a parent log bean exists for this context it gets the page, moduleSeq, module uuid
        // and actual tab id, then begin() is called. Without a bean this step is skipped and the
        // click records are still sent.
        MddParentLogCommonBean commonBean = LogManager.Companion.getParentLogBean(context);
        if(commonBean!=null){
            commonBean.setParentCategory(pageName).setParentSeq(moduleSeq).setParentModuleId(module.getUuid())
                    .setParentActualTabId(actualTabId).begin();
        }

        // pthiUuid fills both the rank-list tab id and the pthi uuid of the label, and detailSeq
        // is the item's place in the list.
        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, model.getTagVodUuid(), model.getVodType())
                .setRankListTabId(pthiUuid)
                .setRankListDetailSeq(detailSeq)
                .setPthiUuid(pthiUuid)
                .setCardBhvType("2");

        LogValueJsonData logValue = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        // append merges the caller's extra string into the detail object of the JSON click.
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(vegaLogExtra);

        LogManager.recordBaseLog(pageName, "click", label, logValue, logDetail);

    }

    /**
     * 合集模块：更多热播点击（more_live_click）
     */
    public void reportMoreLiveClick(ModuleDataWrapper module) {
        // No sequence is known here, so the third field is -1. module is dereferenced without a
        // check, so callers must pass a wrapper.
        String vegaLogExtraParams = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                "-1",
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // No dedupe: each call sends one more_live_click with target -1.
        LogManager.logEvent(getContext(), pageName, "more_live_click", "-1", vegaLogExtraParams);
    }

    /**
     * 合集模块：榜单节目曝光（vod_show）
     */
    public void exposeRankListItem(int moduleSeq, ModuleDataWrapper module,
                                   VodThemeListItemModel model, String pthiUuid, LogFormatter.LogJsonBuilder extParams) {

        // The key always contains _collection_, so it is never empty and the dedupe always
        // applies. The same item in the same tab, module and sequence reports only once until the
        // list is cleared.
        String exposureKey = module.getUuid() + "_collection_" + pthiUuid + "_" + moduleSeq + "_" + model.getTagVodUuid();
        if (!TextUtils.isEmpty(exposureKey)) {
            if (exposedKeys.contains(exposureKey)) return;
            exposedKeys.add(exposureKey);
        }

        //老埋点
        String vegaLogExtra = LogFormatter.joinStrings7(
                model.getTagVodUuid(),
                "-1",
                String.valueOf(pthiUuid),
                "-1",
                "-1",
                "-1", "-1");

        String vegaLogExtra2 = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(moduleSeq),
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // extParams is turned into a string for the extra field, so it must not be null. The same
        // builder is read again below for the rank-list fields and is appended to the detail.
        LogManager.logEventExtra(getContext(), pageName, "vod_show", vegaLogExtra, vegaLogExtra2, extParams.toString());

        // Rank-list fields are optional: only the keys present in extParams are copied into the
        // label, converted to strings.
        Object rankTabId = extParams.getObject("rank_list_tab_id");
        Object rankDetailSeq = extParams.getObject("rank_list_detail_seq");

        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, model.getTagVodUuid(), model.getVodType())
                .setCardBhvType("2")
                .setPthiUuid(pthiUuid);

        if (rankTabId != null) label.setRankListTabId(rankTabId.toString());
        if (rankDetailSeq != null) label.setRankListDetailSeq(rankDetailSeq.toString());

        LogValueJsonData logValue = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        // The whole extParams builder is appended to the JSON detail, so every key it holds
        // reaches the exposure record.
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(extParams);

        LogManager.recordBaseLog(pageName, "exposure", label, logValue, logDetail);

    }


    /**
     * 合集模块：更多点击（more_mda_click）
     */
    public void reportMoreMdaClick(ModuleDataWrapper module) {
        String vegaLogExtraParams = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                "-1",
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // Same position layout as reportMoreLiveClick; sends more_mda_click with target -1 on
        // every call, with no dedupe.
        LogManager.logEvent(getContext(), pageName, "more_mda_click", "-1", vegaLogExtraParams);
    }



    /**
     * Entry point for scroll-driven exposure. index is the offset from startIndex, and it is also
     * passed to llm.getChildAt, so the layout manager's child at that offset must be the view of
     * itemList[startIndex + index] for the view-based branches to match. exposedKeys keeps
     * re-scrolls over the same range from reporting again.
     */
    public void logVisibleItems(Rect logVisibleRectCache, LinearLayoutManager llm, List<ModuleDataWrapper> itemList, int startIndex, int endIndex) {
        // Read once per pass. Only the item type 35 branch uses it, to decide whether the
        // buy-button exposure is sent.
        boolean isUserLogin = UserSession.isLoggedIn();
        // The range is inclusive: startIndex 4 and endIndex 6 visit offsets 0, 1 and 2, which are
        // list items 4, 5 and 6.
        for (int index = 0; index <= endIndex - startIndex; index++) {
            int itemIndex = startIndex + index;
            // Stops the loop instead of throwing when the visible range runs past the end of the
            // list.
            if (itemIndex >= itemList.size()) {
                break;
            }

            ModuleDataWrapper item = itemList.get(itemIndex);
            if (item == null) continue;
            int itemType = item.getItemType();

            // Types 1 and 2 both hold a list of videos. Type 2 additionally picks its style code
            // by image kind and adds a subtitle to the detail.
            if (itemType == 2 || itemType == 1) {
                List<VideoContentModel> videoContentModelList = item.getContentModelList();
                if (videoContentModelList != null && videoContentModelList.size() > 0) {
                    for (int i = 0; i < videoContentModelList.size(); i++) {
                        VideoContentModel videoContentModel = videoContentModelList.get(i);
                        if (videoContentModel == null) {
                            continue;
                        }
                        // An empty vod uuid falls back to the entry's hash code as the dedupe key,
                        // so such entries are deduplicated per key value rather than by content
                        // id.
                        String uuid = videoContentModel.getVodUuid();
                        if (TextUtils.isEmpty(uuid)) {
                            uuid = String.valueOf(videoContentModel.hashCode());
                        }
                        // Bare vod uuids share exposedKeys with the bare uuids added by other
                        // branches, so a key added anywhere else suppresses the entry here too.
                        if (exposedKeys.contains(uuid)) {
                            continue;
                        } else {
                            exposedKeys.add(uuid);
                        }

                        // Default style for type 1; the type 2 branch below replaces it.
                        String style = ActionCodes.CODE_STATUS_20;
                        ThirdRecommendModel recommendModel = videoContentModel.getRecommendData();

                        final LogDetailJsonData logDetail = LogFormatter.createLogDetail(this.context);
                        logDetail.putDataV1("title_1", videoContentModel.getName());

                        // Recommendation fields (scm, field id, request id, trans data and item
                        // id) are added to the detail only when the entry carries recommend data.
                        if (recommendModel != null) {
                            logDetail.setScm(item.getScm())
                                    .setRecommendFieldId(item.getRecommendFieldId())
                                    .setVolcengineRequestId(recommendModel.getRequestId())
                                    .setVolcengineTransData(recommendModel.getTransData())
                                    .setItemId(recommendModel.getItemId())
                                    .putDataV1("item_id", recommendModel.getItemId());
                        }
                        if (itemType == 2) {
                            // The style depends on whether getImageV2(false) is a gif url:
                            // CODE_STATUS_62 for a gif, CODE_STATUS_61 otherwise.
                            style = SvgaImageCache.isGifUrl(videoContentModel.getImageV2(false)) ?
                                    ActionCodes.CODE_STATUS_62 : ActionCodes.CODE_STATUS_61;

                            logDetail.putDataV1("title_2", videoContentModel.getSubTitle());
                        }

                        String reportMddUrl = videoContentModel.getMddUrl();
                        // Route info is built from the entry's url together with its vod type and
                        // uuid, and feeds the label's target fields.
                        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoWithIndex(reportMddUrl, null, null, videoContentModel.getVodType(), videoContentModel.getVodUuid());

                        LogVodShowClickLabelData logData = LogVodShowClickLabelData.createDef(this.context, videoContentModel.getVodUuid(), routeLogInfo)
                                .setContextSourceId(videoContentModel.getSourceType());
                        // Both conditions read the same recommend data; when it exists its item id
                        // is copied into the label as well.
                        if (recommendModel != null && videoContentModel.getRecommendData() != null) {
                            logData.setItemId(videoContentModel.getRecommendData().getItemId());
                        }
                        // Sequence and module ids come from each video entry, not from the
                        // wrapper, so every entry carries its own positions.
                        LogValueJsonData value = LogFormatter.createLogValue(this.context)
                                .setTabId(tabId)
                                .setSeq(videoContentModel.getItemPosition())
                                .setModuleId(videoContentModel.getModuleUuid())
                                .setModuleSeq(videoContentModel.getModuleItemPosition())
                                .setStyle(style)
                                .setRcmdId(videoContentModel.getMetaData())
                                .setVirtualTabId(virtualTabId)
                                .setActualTabId(actualTabId);

                        // Two records per entry, a typed vod_show and a base exposure, sharing one
                        // label, value and detail.
                        LogManager.recordTyped2(pageName, "vod_show", logData, value, logDetail);
                        LogManager.recordBaseLog(pageName, "exposure", logData, value, logDetail);
                    }
                }
            }

            // Post items: one dedupe on the post uuid gates a whole group of string events (topic,
            // comment box, repost, owner, comments and data source) plus the post-show call.
            if (ItemTypeUtils.isPostType(itemType)) {
                PostModel postModel = item.getPostModel();
                // A null post model ends this item with continue, so the later type checks for the
                // same item are skipped.
                if (postModel == null) continue;

                // A post with an empty uuid is never reported, since there would be no key to
                // dedupe it by.
                if (!TextUtils.isEmpty(postModel.getUuid()) && !exposedKeys.contains(postModel.getUuid())) {
                    exposedKeys.add(postModel.getUuid());

                    // Target is uuid, content flag and source type. The position string carries
                    // CODE_UNKNOWN as the style and the post's meta data.
                    String param0 = LogFormatter.joinStringsSafe3(postModel.getUuid(),
                            postModel.getContentFlag(), postModel.getSourceType());
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(postModel.getItemPosition()),
                            postModel.getModuleUuid(),
                            String.valueOf(postModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            postModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);

                    LogManager.logEvent(getContext(), pageName, "topic_show", param0, param1);

                    //comment_box_show
                    if (postModel.isBottomCommentInputInShowing()) {
                        param0 = postModel.getUuid();
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                postModel.getMetaData(),
                                this.virtualTabId,
                                this.actualTabId);

                        // getCategory returns pageName, so this event goes to the same page as the
                        // others.
                        LogManager.logEvent(getContext(), this.getCategory(), "comment_box_show", param0, param1);
                    }
                    // Besides the string topic_show, PostLogger records a post show with the post
                    // itself and its meta data.
                    PostLogger.logPostShowWithTopic(pageName, "-1", tabId, postModel.getItemPosition(), postModel, postModel.getMetaData(), "-1"
                            , postModel.getModuleUuid(), String.valueOf(postModel.getModuleItemPosition())
                    );

                    PostModel repost = postModel.getRepost();
                    // A repost is reported under the outer post's item position and module, but
                    // with its own uuid, content flag, source type and meta data.
                    if (repost != null) {
                        param0 = LogFormatter.joinStringsSafe3(repost.getUuid(),
                                repost.getContentFlag(), repost.getSourceType());
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                repost.getMetaData(),
                                this.virtualTabId,
                                this.actualTabId);

                        LogManager.logEvent(getContext(), pageName, "topic_show", param0, param1);

                        PostLogger.logPostShowWithTopic(pageName, "-1", tabId, postModel.getItemPosition(), repost, repost.getMetaData(), "-1"
                                , postModel.getModuleUuid(), String.valueOf(postModel.getModuleItemPosition())
                        );
                    }

                    // member show log
                    MemberInfoModel memberInfoModel = postModel.getOwnerMemberInfo();
                    // Owner member: the target joins the member uuid and its vip value, and the
                    // meta data slot is -1.
                    if (memberInfoModel != null) {
                        param0 = LogFormatter.joinObjects2(memberInfoModel.getUuid(),
                                memberInfoModel.getIsVodVip());
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "member_show", param0, param1);
                    }

                    // comment_show
                    CommentModel subPostCommentModel = postModel.getSubPostComment();
                    if (subPostCommentModel != null) {
                        // Comment type is 19 for post type 1 and 20 for any other post type. The
                        // fourth field is 1 for the first comment and 2 for its nested comment
                        // below; the fifth stays 2.
                        String commentType = postModel.getPostType() == 1 ? "19" : "20";
                        param0 = LogFormatter.joinObjects5(subPostCommentModel.getUuid(),
                                postModel.getUuid(),
                                commentType,
                                "1",
                                "2");
                        param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(postModel.getItemPosition()),
                                postModel.getModuleUuid(),
                                String.valueOf(postModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);

                        // Only one nested comment is reported; deeper chains are not walked.
                        CommentModel commentReplyModel = subPostCommentModel.getSubPostComment();
                        if (commentReplyModel != null) {
                            param0 = LogFormatter.joinObjects5(commentReplyModel.getUuid(),
                                    postModel.getUuid(),
                                    commentType,
                                    "2",
                                    "2");
                            param1 = LogFormatter.joinStrings9Padded("-1",
                                    tabId,
                                    String.valueOf(postModel.getItemPosition()),
                                    postModel.getModuleUuid(),
                                    String.valueOf(postModel.getModuleItemPosition()),
                                    ActionCodes.CODE_UNKNOWN,
                                    "-1",
                                    this.virtualTabId,
                                    this.actualTabId);
                            LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);
                        }
                    }

                    // One position string shared by all the data-source events below, with -1 in
                    // the meta data slot.
                    param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(postModel.getItemPosition()),
                            postModel.getModuleUuid(),
                            String.valueOf(postModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    // The value object is built for every post with a data source, but only the
                    // type 1 branch leads to a record that uses it.
                    LogValueJsonData value = LogFormatter.createLogValue(context)
                            .setTabId(tabId)
                            .setSeq(postModel.getItemPosition())
                            .setModuleId(postModel.getModuleUuid())
                            .setModuleSeq(postModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_UNKNOWN)
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);
                    DataSourceModel dataSourceModel = postModel.getDataSource();
                    if (dataSourceModel != null) {
                        LogVodShowClickLabelData logTmp = null;
                        // The data type picks the string event: 2 gives mda_show, 3 gives
                        // subj_show, 1 gives vod_show and 0 gives article_show. Any other value
                        // sends nothing here.
                        if (dataSourceModel.getDataType() == 2) {
                            param0 = LogFormatter.joinStrings3(dataSourceModel.getUuid(), "-1", "-1");
                            LogManager.logEvent(context, pageName, "mda_show", param0, param1);
                        } else if (dataSourceModel.getDataType() == 3) {
                            param0 = LogFormatter.joinStrings42(dataSourceModel.getUuid(),
                                    postModel.getUuid(),
                                    "0",
                                    "-1");
                            LogManager.logEvent(context, pageName, "subj_show", param0, param1);

                        } else if (dataSourceModel.getDataType() == 1) {
                            param0 = LogFormatter.joinStrings7(dataSourceModel.getUuid(),
                                    "-1",
                                    "-1",
                                    "-1",
                                    postModel.getUuid(),
                                    "-1",
                                    "-1");

                            // Only the type 1 branch builds a label, so only video data sources
                            // also get a JSON exposure below.
                            LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, dataSourceModel.getUuid(), dataSourceModel.getVodType())
                                    .setContextCarrierId(postModel.getUuid());
                            logTmp = ld;

                            LogManager.logEvent(context, pageName, "vod_show", param0, param1);
                        } else if (dataSourceModel.getDataType() == 0) {
                            param0 = LogFormatter.joinStrings6(dataSourceModel.getUuid(),
                                    "-1",
                                    "-1",
                                    "-1",
                                    postModel.getUuid(),
                                    "-1");
                            LogManager.logEvent(context, pageName, "article_show", param0, param1);
                        }

                        // 视频数据源另记一条曝光
                        if (logTmp != null) {
                            if (value != null) {
                                LogDetailJsonData detail = LogFormatter.createLogDetail(context);
                                LogManager.recordBaseLog(pageName, "exposure", logTmp, value, detail);
                            }
                        }
                    }
                }
            }

            // Type 6 holds a list of topics. Each topic with a non-empty uuid is reported once by
            // subj_show; topics with an empty uuid are skipped.
            if (itemType == 6) {
                List<TopicInfoModel> topicInfoModels = item.getTopicInfoModelList();
                // A null list skips the remaining type checks for this item.
                if (topicInfoModels == null) continue;
                for (int i = 0; i < topicInfoModels.size(); i++) {
                    TopicInfoModel topicInfoModel = topicInfoModels.get(i);
                    if (topicInfoModel == null) continue;
                    if (!TextUtils.isEmpty(topicInfoModel.getUuid())) {
                        if (exposedKeys.contains(topicInfoModel.getUuid())) {
                            continue;
                        } else {
                            exposedKeys.add(topicInfoModel.getUuid());
                        }
                        // 话题模块展示日志上报
                        String param0 = LogFormatter.joinStrings42(topicInfoModel.getUuid(),
                                "-1",
                                "-1",
                                "-1");
                        String param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(topicInfoModel.getItemPosition()),
                                topicInfoModel.getModuleUuid(),
                                String.valueOf(topicInfoModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "subj_show", param0, param1);
                    }
                }
            }

            // Type 7 holds a single hot topic, reported with the same subj_show layout as type 6.
            if (itemType == 7) {
                TopicInfoModel hotTopicInfoModel = item.getHotTopicInfoModel();
                if (hotTopicInfoModel == null) continue;
                if (!TextUtils.isEmpty(hotTopicInfoModel.getUuid()) && !exposedKeys.contains(hotTopicInfoModel.getUuid())) {
                    exposedKeys.add(hotTopicInfoModel.getUuid());
                    // 话题模块展示日志上报
                    String param0 = LogFormatter.joinStrings42(hotTopicInfoModel.getUuid(),
                            "-1",
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(hotTopicInfoModel.getItemPosition()),
                            hotTopicInfoModel.getModuleUuid(),
                            String.valueOf(hotTopicInfoModel.getModuleItemPosition()),
                            ActionCodes.CODE_UNKNOWN,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "subj_show", param0, param1);
                }
            }

            // Article items are deduplicated on the article uuid. The style code comes from
            // codeFor with the article's show mode and redirect type.
            if (ItemTypeUtils.isArticleType(itemType)) {
                HotContentModel hotContentModel = item.getHotContentModel();
                if (hotContentModel == null) continue;

                ArticleModel articleModel = hotContentModel.getArticleInfo();
                if (articleModel == null) continue;
                if (!TextUtils.isEmpty(articleModel.getUuid()) && !exposedKeys.contains(articleModel.getUuid())) {
                    exposedKeys.add(articleModel.getUuid());
                    String param0 = LogFormatter.joinStrings6(articleModel.getUuid(),
                            "-1",
                            "-1",
                            articleModel.getSourceType(),
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded(
                            "-1",
                            tabId,
                            String.valueOf(articleModel.getItemPosition()),
                            articleModel.getModuleUuid(),
                            String.valueOf(articleModel.getModuleItemPosition()),
                            ActionCodes.codeFor(articleModel.getShowModeEnum(), articleModel.getRedirectType()),
                            articleModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "article_show", param0, param1);
                }

            }

            // Type 1001 wraps one video inside hot content. The dedupe key is its uuid, or its
            // hash code when the uuid is empty.
            if (itemType == 1001) {
                HotContentModel hotContentModel = item.getHotContentModel();
                if (hotContentModel == null) continue;
                VideoContentModel videoContentModel = hotContentModel.getVodInfo();
                if (videoContentModel == null) continue;

                String uuid = videoContentModel.getUuid();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = String.valueOf(videoContentModel.hashCode());
                }
                if (!exposedKeys.contains(uuid)) {
                    exposedKeys.add(uuid);
                    // After the dedupe check the owner, the comment post and its first nested
                    // comment each get a string event; then the video itself gets vod_show plus a
                    // JSON exposure.
                    MemberInfoModel memberInfoModel = videoContentModel.getOwnerMemberInfo();
                    if (memberInfoModel != null) {
                        String param0 = LogFormatter.joinObjects2(memberInfoModel.getUuid(), memberInfoModel.getIsVodVip());
                        String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(videoContentModel.getItemPosition()), videoContentModel.getModuleUuid(), String.valueOf(videoContentModel.getModuleItemPosition()), ActionCodes.CODE_UNKNOWN, "-1", this.virtualTabId, this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "member_show", param0, param1);
                    }

                    PostModel commentPost = videoContentModel.getCommentPost();
                    if (commentPost != null) {
                        // Comment events in this branch use the fixed type 16. The first comment
                        // is marked 1,1 in the last two fields and the nested one 2,2.
                        String param0 = LogFormatter.joinObjects5(commentPost.getUuid(),
                                videoContentModel.getUuid(),
                                "16",
                                "1",
                                "1");
                        String param1 = LogFormatter.joinStrings9Padded("-1",
                                tabId,
                                String.valueOf(videoContentModel.getItemPosition()),
                                videoContentModel.getModuleUuid(),
                                String.valueOf(videoContentModel.getModuleItemPosition()),
                                ActionCodes.CODE_UNKNOWN,
                                "-1",
                                this.virtualTabId,
                                this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);
                        CommentModel subPostCommentModel = commentPost.getSubPostComment();
                        if (subPostCommentModel != null) {
                            param0 = LogFormatter.joinObjects5(subPostCommentModel.getUuid(),
                                    videoContentModel.getUuid(),
                                    "16",
                                    "2",
                                    "2");
                            param1 = LogFormatter.joinStrings9Padded("-1",
                                    tabId,
                                    String.valueOf(videoContentModel.getItemPosition()),
                                    videoContentModel.getModuleUuid(),
                                    String.valueOf(videoContentModel.getModuleItemPosition()),
                                    ActionCodes.CODE_UNKNOWN,
                                    "-1",
                                    this.virtualTabId,
                                    this.actualTabId);

                            LogManager.logEvent(getContext(), pageName, "comment_show", param0, param1);

                        }
                    }

                    String mddUrl = videoContentModel.getMddUrl();
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfoWithIndex(mddUrl, null, null, videoContentModel.getVodType(), videoContentModel.getVodUuid());
                    // Nine-field target with the source type in the fourth slot and the route id
                    // and route value in the last two.
                    String param0 = LogFormatter.joinStrings9(videoContentModel.getUuid(),
                            "-1",
                            "-1",
                            videoContentModel.getSourceType(), // 数据来源
                            "-1",
                            "-1",
                            "-1",
                            routeLogInfo.getRouteId(),
                            routeLogInfo.getLogValue());

                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(videoContentModel.getItemPosition()),
                            videoContentModel.getModuleUuid(),
                            String.valueOf(videoContentModel.getModuleItemPosition()),
                            ActionCodes.CODE_STATUS_20,
                            videoContentModel.getMetaData(),
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vod_show", param0, param1);

                    LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, videoContentModel.getUuid(), routeLogInfo)
                            .setContextSourceId(videoContentModel.getSourceType())
                            ;

                    LogValueJsonData value = LogFormatter.createLogValue(context)
                            .setTabId(tabId)
                            .setSeq(videoContentModel.getItemPosition())
                            .setModuleId(videoContentModel.getModuleUuid())
                            .setModuleSeq(videoContentModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setRcmdId(videoContentModel.getMetaData())
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);
                    LogDetailJsonData detail = LogFormatter.createLogDetail(context);

                    LogManager.recordBaseLog(pageName, "exposure", ld, value, detail);
                }
            }

            // Type 1201 is a live entry held in a video content model. When its vod uuid is empty,
            // the key is String.valueOf of the model.
            if (itemType == 1201) {
                VideoContentModel liveInfoModel = item.getLiveInfoModel();
                if (liveInfoModel == null) continue;
                String uuid = liveInfoModel.getVodUuid();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = String.valueOf(liveInfoModel);
                }
                if (!exposedKeys.contains(uuid)) {
                    exposedKeys.add(uuid);
                    String param0 = LogFormatter.joinStrings7(liveInfoModel.getVodUuid(),
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1");
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(liveInfoModel.getItemPosition()),
                            liveInfoModel.getModuleUuid(),
                            String.valueOf(liveInfoModel.getModuleItemPosition()),
                            ActionCodes.CODE_STATUS_20,
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vod_show", param0, param1);

                    // The route info here is built from the url alone, without the vod type and
                    // uuid that the other video branches pass.
                    RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(liveInfoModel.getMddUrl(), null, null);
                    LogVodShowClickLabelData ld = LogVodShowClickLabelData.createDef(context, liveInfoModel.getVodUuid(), routeLogInfo);
                    LogValueJsonData value = LogFormatter.createLogValue(context)
                            .setTabId(this.tabId)
                            .setSeq(liveInfoModel.getItemPosition())
                            .setModuleId(liveInfoModel.getModuleUuid())
                            .setModuleSeq(liveInfoModel.getModuleItemPosition())
                            .setStyle(ActionCodes.CODE_STATUS_20)
                            .setVirtualTabId(this.virtualTabId)
                            .setActualTabId(this.actualTabId);

                    LogDetailJsonData detail = LogFormatter.createLogDetail(context);

                    LogManager.recordBaseLog(pageName, "exposure", ld, value, detail);
                }
            }
            // vip行模块曝光日志上报
            if (itemType == 17) {
                // The key is the bare module uuid. Item type 38 below, reportModuleShow,
                // reportModuleShow2, reportFollowUpShow and reportExclusiveBenefitShow use the
                // same kind of key, so whichever runs first for a uuid marks it for all of them.
                if (!exposedKeys.contains(item.getUuid())) {
                    exposedKeys.add(item.getUuid());
                    // Logged-out sessions report user -1 and vip 0. Logged-in sessions report the
                    // session uuid, and vip 1 only when the user exists and its vip value is above
                    // zero.
                    String uuid = "-1";
                    String isVip = "0";
                    if (UserSession.isLoggedIn()) {
                        uuid = UserSession.getUuid();
                        User user = UserSession.getInstance().getUser();
                        if (user != null && user.getIsVodVip() > 0) {
                            isVip = "1";
                        }
                    }
                    String param0 = LogFormatter.joinObjects3(
                            item.getUuid(),
                            uuid,
                            isVip
                    );
                    String param1 = LogFormatter.joinStrings9Padded("-1",
                            tabId,
                            String.valueOf(item.getItemPosition()),
                            item.getUuid(),
                            String.valueOf(item.getModuleItemPosition()),
                            "-1",
                            "-1",
                            this.virtualTabId,
                            this.actualTabId);
                    LogManager.logEvent(getContext(), pageName, "vip_module_show", param0, param1);
                }
            }
            // 直播模块 live_show
            if (itemType == 19) {
                // The key appends the list index to the uuid with no separator, e.g. module m1 at
                // index 5 gives m15. A module that moves to another index reports again.
                String key = item.getUuid() + itemIndex;
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);

                List<LiveInfoModel> memberLiveModelList = item.getMemberLiveModelList();
                if (memberLiveModelList != null) {
                    // Every live entry in the list is reported in one pass, with no dedupe per
                    // entry.
                    for (LiveInfoModel liveInfoModel : memberLiveModelList) {
                        String param0 = LogFormatter.joinObjects3(liveInfoModel.getLiveUuid(), liveInfoModel.getMemberUuid(), liveInfoModel.getSourceType());
                        String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(liveInfoModel.getItemPosition()), liveInfoModel.getModuleUuid(), String.valueOf(liveInfoModel.getModuleItemPosition()), ActionCodes.CODE_UNKNOWN, "-1", this.virtualTabId, this.actualTabId);
                        LogManager.logEvent(getContext(), pageName, "live_show", param0, param1);
                    }
                }
            }

            // 多bannerview模块
            if (itemType == 21) {
                List<MultiBannerModel> multiBannerList = item.getMultiBannerList();
                item.getUuid();
                item.getItemPosition();
                item.getModuleItemPosition();
                // Only the first banner is passed on. logBannerShow applies its own repeat check
                // and first-show flag.
                if (multiBannerList != null && multiBannerList.size() > 0) {
                    logBannerShow(item, multiBannerList.get(0));
                }
            }

            if (itemType == 35) { // 任务中心模块曝光
                // Sign task data may sit on the item or on a nested wrapper. When the nested
                // wrapper has a task model its values override the item's.
                VipModuleSignTaskModel vipModuleSignTaskModel = null;
                int moduleItemPosition = -1;
                int itemPosition = -1;
                String moduleUUid = null;
                ModuleDataWrapper dataWrapper = null;
                if (item.getVipModuleSignTaskModel() != null) {
                    dataWrapper = item;
                    vipModuleSignTaskModel = item.getVipModuleSignTaskModel();
                    moduleItemPosition = item.getModuleItemPosition();
                    itemPosition = item.getItemPosition();
                    moduleUUid = item.getUuid();
                }
                if (item.getVipModuleSignDataWrapper() != null && item.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
                    dataWrapper = item.getVipModuleSignDataWrapper();
                    vipModuleSignTaskModel = item.getVipModuleSignDataWrapper().getVipModuleSignTaskModel();
                    moduleItemPosition = item.getVipModuleSignDataWrapper().getModuleItemPosition();
                    itemPosition = item.getVipModuleSignDataWrapper().getItemPosition();
                    moduleUUid = item.getVipModuleSignDataWrapper().getUuid();
                }

                // The key reads the task model's uuid, so one of the two sources above must have
                // supplied a model. The key ends in _35.
                String key = item.getUuid() + "_" + vipModuleSignTaskModel.getUuid() + "_" + itemType;
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                // The buy-button exposure is sent only for logged-in users, and only on the first
                // pass, because it sits behind the key check.
                if (isUserLogin) {
                    logSignBuyButtonShow(dataWrapper);
                }
                // The string module_show target joins the module uuid with the module type 35.
                String param0 = LogFormatter.joinObjects2(moduleUUid, 35);
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleUUid, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "module_show", param0, param1);
            }
            if (itemType == 38) { // 购买按钮曝光
                // Type 38 keys on the bare module uuid and sends the buy-button show through
                // logVipBuyButtonShow.
                String key = item.getUuid();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                logVipBuyButtonShow(item);
            }

            if (itemType == 22) {
                UserGuideModel userGuideModel = item.getUserGuideModel();
                if (userGuideModel == null) continue;
                // The key is the module uuid followed directly by the guide type, so a change of
                // guide type reports again.
                String key = item.getUuid() + userGuideModel.getType();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);

                String param0 = LogFormatter.joinObjects3(userGuideModel.getGuidePlanUuid(), userGuideModel.getRedirectType(), userGuideModel.getRedirectValue());
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(item.getItemPosition()), item.getUuid(), String.valueOf(item.getModuleItemPosition()), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "guideline_show", param0, param1);
            }


            // 单条推荐（直接推荐）曝光
            if (itemType == 29) {
                SingleRecommendModel singleRecommendModel = item.getSingleRecommendModel();
                if (singleRecommendModel == null) continue;
                // The key is the module uuid followed directly by the recommend uuid.
                String key = item.getUuid() + singleRecommendModel.getUuid();
                if (exposedKeys.contains(key)) continue;
                exposedKeys.add(key);
                // Route info from url, redirect type and redirect value feeds both the string
                // target and the JSON label.
                RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(singleRecommendModel.getMddUrl(), singleRecommendModel.getRedirectType(), singleRecommendModel.getRedirectValue(), "");
                String param0 = LogFormatter.joinObjects3(singleRecommendModel.getUuid(), routeLogInfo.getLogValue(), routeLogInfo.getRouteId());
                String param1 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(item.getItemPosition()), item.getUuid(), String.valueOf(item.getModuleItemPosition()), "-1", "-1", this.virtualTabId, this.actualTabId);
                LogManager.logEvent(getContext(), pageName, "rcmd_module_show", param0, param1);
                LogLabelJsonData labelJsonData = LogFormatter.createLogLabel(context, 3)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                        .setSecondActionTypeToV2(6)
                        .putParam0("content_id", String.valueOf(singleRecommendModel.getUuid()))
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId())
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo));
                LogValueJsonData valueJsonData = createModuleValueData(item);
                LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);

                LogManager.recordBaseLog(pageName, "exposure", labelJsonData, valueJsonData, detailJsonData);


                // An extra subscribe button show is sent when button response is 0. It carries
                // subscribe status and a 1/0 subscribed flag, and reuses the module's position
                // string.
                if (singleRecommendModel.getButtonResponse() == 0) {
                    String logValue = LogFormatter.joinObjects4(singleRecommendModel.getSourceUuid(), singleRecommendModel.getSubscribeStatus(), singleRecommendModel.getIsSub() ? 1 : 0, 0);
                    LogManager.logEvent(getContext(), pageName, "subscribe_btn_show", logValue, param1);
                }

            }

            // 新vodbanner视频曝光
            if (itemType == 2701 || itemType == 2703) {
                item.getVodBannerThemeModel();
                // Only index 0 of the vod banner list is passed here; reportVodExposure dedupes on
                // theme and vod uuid.
                reportVodExposure(item, 0);
            }

            // These types, including 40, send a module_show deduplicated on the bare module uuid
            // through reportModuleShow2. Type 40 then also reports each of its small icons below.
            if (itemType == 34 || itemType == 33 || itemType == 32 || itemType == 2706 || itemType == 2707
            || itemType == 40) {
                reportModuleShow2(item);
            }
            if (itemType == 40) {
                reportSmallIconExposure(item);
            }

            // Type 48 reports once per module through reportModuleShow, and only once its first
            // entry exists.
            if (itemType == 48) {
                reportModuleShow(item);
            }

            // View-driven types: when the child view at this offset has the expected class, the
            // view does its own exposure logging; otherwise nothing is sent for the item.
            if (itemType == 44) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleYearVipAnimCardView) {
                    ModuleYearVipAnimCardView moduleYearVipAnimCardView = (ModuleYearVipAnimCardView) childAt;
                    moduleYearVipAnimCardView.saveItemShowLog();
                }
            }

            //新会员卡上报曝光
            if (itemType == 43) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleNewVipCardView) {
                    ModuleNewVipCardView moduleNewVipCardView = (ModuleNewVipCardView) childAt;
                    moduleNewVipCardView.saveItemShowLogForScroll();
                }
            }

            // 广告banner 图模块曝光上报
            if (itemType == 45) {
                View childAt = llm.getChildAt(index);
                if (childAt instanceof ModuleThreeCardBannerView) {
                    ModuleThreeCardBannerView moduleThreeCardBannerView = (ModuleThreeCardBannerView) childAt;
                    moduleThreeCardBannerView.saveItemShowLogForScroll();
                }
            }

            // vip权益模块曝光
            if (itemType == 42) {
                // Rights items are checked one by one against the visible rect, so a module that
                // is only partly on screen reports just the items in view.
                if (llm.getChildAt(index)instanceof VipRightsModuleView){
                    this.checkRightsItemsExposure(item, (VipRightsModuleView) llm.getChildAt(index), logVisibleRectCache);
                }
            }

            if (itemType == 46) {
                if (llm.getChildAt(index)instanceof ExclusiveBenefitsModuleView){
                    // The exclusive-benefits module reports once per module uuid, including its ad
                    // shows.
                    reportExclusiveBenefitShow(item, (ExclusiveBenefitsModuleView) llm.getChildAt(index));
                }
            }

            // 跟进流
            if (itemType == 47) {
                // The view's class is checked, but the report itself reads only the wrapper.
                if (llm.getChildAt(index)instanceof FollowUpModuleView){
                    reportFollowUpShow(item);
                }
            }

        }
    }

    public static class SignTaskCallback implements BooleanCallback {

        /**
         * Reporter, wrapper and sign model captured at creation and handed unchanged to
         * onSignTipsCancel.
         */
        public ModuleLogReporter reporter;

        public ModuleDataWrapper dataWrapper;

        public TaskSignModel taskSignModel;

        public SignTaskCallback(ModuleLogReporter reporter, ModuleDataWrapper dataWrapper,
                TaskSignModel taskSignModel) {
            this.reporter = reporter;
            this.dataWrapper = dataWrapper;
            this.taskSignModel = taskSignModel;
        }

        @Override
        public void onResult(boolean fromPlayer) {
            // As in SignResultCallback, the boolean reaches reportMissionPopShow as isConfirm, so
            // true blanks the content id and route fields to -1.
            reporter.onSignTipsCancel(this.dataWrapper, this.taskSignModel, fromPlayer);
        }
    }


    /**
     * topic的点击
     */
    public void reportTopicClick(int seq, ModuleDataWrapper dataWrapper, PostModel topic, String eventValue) {
        // A null wrapper or post drops the click.
        if (dataWrapper == null || topic == null) {
            return;
        }
        // The target has the same layout as topic_show in logVisibleItems: uuid, content flag and
        // source type.
        String eventTarget = LogFormatter.joinStringsSafe3(
                topic.getUuid(),
                topic.getContentFlag(),
                topic.getSourceType()
        );
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(seq),
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        // eventValue goes along as a separate value field. seq is the caller's position, not the
        // post's own item position.
        LogManager.reportEventWithValue(
                getContext(),
                pageName,
                "topic_click",
                eventTarget,
                eventDetail,
                eventValue
        );
    }

    /**
     * 顶级日志开始
     *
     * @param dataWrapper 数据包装
     */
    @Deprecated
    public void beginParentLog(ModuleDataWrapper dataWrapper) {
        // Without a parent log bean for this context, nothing is started.
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        // A null wrapper begins the bean without setting any parent fields; otherwise page, actual
        // tab, module uuid and the module's item position are set before begin().
        if (dataWrapper == null) {
            bean.begin();
        } else {
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(dataWrapper.getModuleItemPosition())
                    .begin();
        }
    }

    /**
     * <pre>
     * 其他模块事件通用上报方法
     *
     * @param dataWrapper 模块数据包装
     * @param eventCode 暴露key，曝光日志做防重使用
     * @param eventName 事件名
     * @param eventTarget 事件目标
     * @param moduleType 模块类型
     * </pre>
     */
    public void reportEvent(ModuleDataWrapper dataWrapper, String eventCode, String eventName, String eventTarget, String moduleType) {
        // An empty eventCode means no dedupe, which is how reportModuleAction and reportThemeClick
        // send every call. A non-empty code is recorded and blocks later calls with the same code.
        if (!TextUtils.isEmpty(eventCode)) {
            if (exposedKeys.contains(eventCode)) {
                return;
            }
            exposedKeys.add(eventCode);
        }
        // moduleType lands in the sequence slot of the position string; callers such as
        // reportThemeShow pass their seq through it.
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                moduleType,
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        // Only the string event is sent here; any JSON record is left to the caller.
        LogManager.reportEvent(
                getContext(),
                pageName,
                eventName,
                eventTarget,
                eventDetail
        );
    }

    /**
     * topic的展示
     */
    public void reportTopicShow(int seq, ModuleDataWrapper dataWrapper, PostModel topic, String eventValue) {
        // A null wrapper or post drops the event.
        if (dataWrapper == null || topic == null) {
            return;
        }
        String eventTarget = LogFormatter.joinStringsSafe3(
                topic.getUuid(),
                topic.getContentFlag(),
                topic.getSourceType()
        );
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(seq),
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        // Same layout as reportTopicClick but named topic_show. No dedupe is applied, so callers
        // decide when to repeat it.
        LogManager.reportEventWithValue(
                getContext(),
                pageName,
                "topic_show",
                eventTarget,
                eventDetail,
                eventValue
        );
    }

    /**
     * 顶级日志开始，使用指定位置
     *
     * @param dataWrapper 数据包装
     * @param seq         位置
     */
    public void beginParentLogAtSeq(ModuleDataWrapper dataWrapper, int seq) {
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        if (dataWrapper == null) {
            bean.begin();
        } else {
            // Same as beginParentLog, except that the parent seq is the caller's value rather than
            // the module's item position.
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(seq)
                    .begin();
        }
    }

    /**
     * 发送广告点击事件日志
     *
     * @param dataWrapper      模块数据封装
     * @param advertId         广告ID
     * @param advertPositionId 广告位ID
     * @param clickReturn  0，点击后不返回；1，点击后返回
     */
    public void reportAdClick(ModuleDataWrapper dataWrapper, String advertId, String advertPositionId, Long experimentalGroupId, boolean clickReturn) {
        // Ad log type 14 with the advert position id as the last field; the other constructor
        // fields are -1 placeholders.
        AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(advertId), -1, -1, "-1", "-1", "-1", 14, "-1", advertPositionId);
        // A null experimental group id becomes -1.
        logBean.setExperimentalGroupUuid(experimentalGroupId != null ? String.valueOf(experimentalGroupId) : "-1");
        logBean.setTabId(tabId);
        logBean.setModuleId(dataWrapper.getUuid());
        logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
        logBean.setVirtualTabId(virtualTabId);
        logBean.setActualTabId(actualTabId);
        logBean.setTsVideo(true);
        JsonObject jsonObject = new JsonObject();
        // click_return is 1 when clickReturn is true and 0 otherwise.
        jsonObject.addProperty("click_return", clickReturn ? 1 : 0);
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context, pageName, logBean, "-1", jsonObject.toString(), false);
        // A module_click for the exclusive-benefits model follows, which returns without logging
        // when the wrapper has no such model.
        reportExclusiveBenefitClick(dataWrapper);
    }

    /**
     * Like beginParentLogAtSeq with index as the parent seq, and when recommend data exists it
     * also copies scm, field id, item id, request id and trans data into the bean before begin().
     */
    public void beginThirdRecommendLog(ModuleDataWrapper dataWrapper, int index, ThirdRecommendModel model) {
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        if (dataWrapper == null) {
            bean.begin();
        } else {
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(index);
            // Without recommend data only page, tab, module and seq are set.
            if (model != null) {
                bean.setScm(dataWrapper.getScm());
                bean.setRecommendFieldId(dataWrapper.getRecommendFieldId());
                bean.setItemId(model.getItemId());
                bean.setParentItemId(model.getItemId());
                bean.setRequestId(model.getRequestId());
                bean.setTransData(model.getTransData());
            }
            bean.begin();
        }
    }


    /**
     * 事件日志上报
     *
     * @param logKey  曝光防重key
     * @param logCode 事件名
     * @param labelV1 标签
     * @param value   负载
     */
    public void logDataOnce(String logKey, String logCode, LogBaseJsonData labelV1, LogBaseJsonData value) {
        // An empty key skips the dedupe, so reportAction, which always passes an empty key, sends
        // on every call.
        if (!TextUtils.isEmpty(logKey)) {
            if (exposedKeys.contains(logKey)) {
                return;
            }
            exposedKeys.add(logKey);
        }
        // A fresh detail object is attached; callers cannot supply their own detail through this
        // method.
        LogManager.logAction(pageName, logCode, labelV1, value, LogFormatter.createLogDetail(context));
    }

    /**
     * 单推荐数据日志上报
     *
     * @param dataWrapper 封装数据
     */
    public void reportSingleRecommendClick(ModuleDataWrapper dataWrapper) {
        if (dataWrapper == null || dataWrapper.getSingleRecommendModel() == null) {
            return;
        }
        SingleRecommendModel model = dataWrapper.getSingleRecommendModel();
        // Route info from url, redirect type and redirect value supplies the target id and target
        // type for both the string event and the JSON label.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(model.getMddUrl(),
                model.getRedirectType(),
                model.getRedirectValue(),
                "");
        //发送日志
        String eventTarget = LogFormatter.joinObjects3(model.getUuid(), routeLogInfo.getLogValue(), routeLogInfo.getRouteId());
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(dataWrapper.getItemPosition()), dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rcmd_module_click", eventTarget, eventDetail);

        // The parent log uses the wrapper's item position as parent seq.
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if (bean != null) {
            bean.setParentCategory(pageName)
                    .setParentSeq(dataWrapper.getItemPosition())
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentActualTabId(actualTabId)
                    .begin();
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 3)
                .setSecondActionTypeToV2(6)
                .putParam0("content_id", String.valueOf(model.getUuid()))
                .putParam1("target_id", routeLogInfo.getLogValue())
                .putParam2("target_type", routeLogInfo.getRouteId())
                .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo));

        // The JSON click goes through reportAction, so it is not deduplicated.
        reportAction(
                "click",
                label,
                createModuleValueData(dataWrapper)
        );
    }

    /**
     * 上报特权模块的点击
     *
     * @param dataWrapper 封装数据
     */
    public void reportExclusiveBenefitClick(ModuleDataWrapper dataWrapper) {
        // A wrapper without an exclusive-benefits model reports nothing, so the calls from
        // reportAdClick, reportAdInternalClick and logLotteryAwardClick add no record for other
        // modules.
        ExclusiveBenefitsModuleModel model = dataWrapper.getExclusiveBenefitsModuleModel();
        if (model == null) {
            return;
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("module_id", dataWrapper.getUuid())
                .putParam1("module_type", dataWrapper.getModuleType());

        // seq is fixed at -1, and the module's item position fills the module seq.
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeModel = model.getActiveBenefitModule();
        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionModel = model.getPromotionBenefitModule();
        int contentType;
        String targetId;
        // Both models present gives type 2 when gameplay type is 0 and 1 otherwise, with target
        // active_promotion, e.g. provide uuids 11 and 22 give 11_22. Active only gives 4 or 3,
        // promotion only gives 5. A null gameplay type gives -1, and no model at all gives type -1
        // with target -1.
        if (activeModel != null && promotionModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 2 : 1;
            } else {
                contentType = -1;
            }
            targetId = activeModel.getProvideUuid() + "_" + promotionModel.getProvideUuid();
        } else if (activeModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 4 : 3;
            } else {
                contentType = -1;
            }
            targetId = String.valueOf(activeModel.getProvideUuid());
        } else if (promotionModel != null) {
            contentType = 5;
            targetId = String.valueOf(promotionModel.getProvideUuid());
        } else {
            contentType = -1;
            targetId = "-1";
        }
        detail.putDataV1("module_content_type", String.valueOf(contentType));
        detail.putDataV1("module_content_advert_id", targetId);

        // Sent as module_click through the JSON overload of LogManager.logEvent.
        LogManager.logEvent(
                pageName,
                "module_click",
                label,
                value,
                detail
        );
    }

    /**
     * 刷新按钮的点击事件
     *
     * @param dataWrapper dataWrapper
     */
    public void reportRefreshClick(ModuleDataWrapper dataWrapper) {
        // No null check and no dedupe; the sequence slot is -1.
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, "-1", dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "refresh_btn_click", "-1", eventDetail);
    }

    /********************************************************** ↑ 上报方法 ↑ ************************************************************************/

    /**
     * 上报特权模块的展示
     *
     * @param dataWrapper 封装数据
     */
    public final void reportExclusiveBenefitShow(ModuleDataWrapper dataWrapper, ExclusiveBenefitsModuleView view) {
        //防止上报两次
        if (exposedKeys.contains(dataWrapper.getUuid())) {
            return;
        }
        // The key is added before the model check, so a wrapper without a model is marked and not
        // looked at again until resetShownState.
        exposedKeys.add(dataWrapper.getUuid());

        ExclusiveBenefitsModuleModel model = dataWrapper.getExclusiveBenefitsModuleModel();
        if (model == null) {
            return;
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("module_id", dataWrapper.getUuid())
                .putParam1("module_type", dataWrapper.getModuleType());

        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        // Same content type and target id derivation as in reportExclusiveBenefitClick.
        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeModel = model.getActiveBenefitModule();
        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionModel = model.getPromotionBenefitModule();
        int contentType;
        String targetId;
        if (activeModel != null && promotionModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 2 : 1;
            } else {
                contentType = -1;
            }
            targetId = activeModel.getProvideUuid() + "_" + promotionModel.getProvideUuid();
        } else if (activeModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 4 : 3;
            } else {
                contentType = -1;
            }
            targetId = String.valueOf(activeModel.getProvideUuid());
        } else if (promotionModel != null) {
            contentType = 5;
            targetId = String.valueOf(promotionModel.getProvideUuid());
        } else {
            contentType = -1;
            targetId = "-1";
        }
        detail.putDataV1("module_content_type", String.valueOf(contentType));
        detail.putDataV1("module_content_advert_id", targetId);

        LogManager.logEvent(
                pageName,
                "module_show",
                label,
                value,
                detail
        );

        //  活动权益广告曝光
        if (activeModel != null) {
            // The active benefit ad show uses log type 12 when gameplay type is 0 and 13
            // otherwise. Its own position uuid and experimental group, or -1, fill the bean.
            int logType = activeModel.getGameplayType() == 0 ? 12 : 13;
            AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(activeModel.getProvideUuid()), -1, -1, "-1", "-1", "-1", logType, "-1", String.valueOf(activeModel.getPositionUuid()));
            logBean.setExperimentalGroupUuid(activeModel.getExperimentalGroupUuid() != null ? String.valueOf(activeModel.getExperimentalGroupUuid()) : "-1");
            logBean.setTabId(tabId);
            logBean.setModuleId(dataWrapper.getUuid());
            logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
            logBean.setVirtualTabId(virtualTabId);
            logBean.setActualTabId(actualTabId);
            logBean.setTsVideo(true);
            AdInternalLogReporter.INSTANCE.reportShow(context, pageName, logBean, "-1");
        }

        //  推广权益广告曝光
        if (promotionModel != null) {
            // The promotion ad show always uses log type 14. When both models exist, one call
            // sends the module_show and both ad shows.
            AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(promotionModel.getProvideUuid()), -1, -1, "-1", "-1", "-1", 14, "-1", String.valueOf(promotionModel.getPositionUuid()));
            logBean.setExperimentalGroupUuid(promotionModel.getExperimentalGroupUuid() != null ? String.valueOf(promotionModel.getExperimentalGroupUuid()) : "-1");
            logBean.setTabId(tabId);
            logBean.setModuleId(dataWrapper.getUuid());
            logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
            logBean.setVirtualTabId(virtualTabId);
            logBean.setActualTabId(actualTabId);
            logBean.setTsVideo(true);
            AdInternalLogReporter.INSTANCE.reportShow(context, pageName, logBean, "-1");
        }
    }

    /**
     * 点击刷新按钮的展示事件
     *
     * @param dataWrapper dataWrapper
     */
    public void reportRefreshShow(ModuleDataWrapper dataWrapper) {
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, "-1", dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        // Same layout as reportRefreshClick, named refresh_btn_show and sent on every call.
        LogManager.reportEvent(getContext(), pageName, "refresh_btn_show", "-1", eventDetail);
    }

    /**
     * Sends a module_click for a follow-up module using the first ladder mission and today's
     * golden phrase. It returns without logging when the model, its ladder list or the golden
     * phrase is missing.
     */
    public final void reportFollowUpClick(ModuleDataWrapper dataWrapper, String targetType, String targetId) {
        FollowUpModuleModel followUpModuleModel = dataWrapper.getFollowUpModuleModel();
        if (followUpModuleModel == null) {
            return;
        }
        if (ListUtils.isEmpty(followUpModuleModel.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel ladderMission = followUpModuleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel toDayGoldenPhrases = followUpModuleModel.getToDayGoldenPhrases();
        if (toDayGoldenPhrases == null) {
            return;
        }
        LogLabelJsonData label = LogLabelJsonData.create(2);
        label.putParam0("module_uuid", dataWrapper.getUuid());
        // The module type is fixed at 47 rather than read from the wrapper.
        label.putParam1("module_type", 47);
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        // The detail is a new object rather than one from createLogDetail; the mission, activity
        // pool, golden phrase and target fields are added to it here.
        LogDetailJsonData detail = new LogDetailJsonData();
        detail.putLongV1("mission_uuid", ladderMission.getMissionUuid());
        detail.putIntV1("mission_type", ladderMission.getType());
        detail.putLongV1("activity_pool_uuid", dataWrapper.getTorveTiaUuid());
        detail.putLongV1("golden_phrases_uuid", toDayGoldenPhrases.getGoldenPhrasesUuid());
        // targetType and targetId come from the callers, e.g. 1060 with the golden phrase uuid, or
        // 1059 with the activity pool uuid.
        detail.putDataV1("target_type", targetType);
        detail.putDataV1("target_id", targetId);

        LogManager.logEvent(
                pageName,
                "module_click",
                label,
                value,
                detail
        );
    }

    /**
     * 签到提醒开关 点击日志上报
     *
     * @param dataWrapper dataWrapper
     * @param isOn 取消提醒
     */
    public void reportSignRemindClick(ModuleDataWrapper dataWrapper, boolean isOn) {
        // The click reports switch 0 when isOn is true and 1 when it is false, the reverse mapping
        // of reportSignRemindSetting.
        String switchValue = isOn ? "0" : "1";
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("switch", switchValue);
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = new LogDetailJsonData();
        LogManager.logEvent(pageName, "sign_remind_click", label, value, detail);
    }

    public final void reportFollowUpShow(ModuleDataWrapper dataWrapper) {
        //防止上报两次
        if (exposedKeys.contains(dataWrapper.getUuid())) {
            return;
        }
        // The key is marked before the model checks, so a module missing its model, ladder list or
        // golden phrase is not retried.
        exposedKeys.add(dataWrapper.getUuid());
        FollowUpModuleModel followUpModuleModel = dataWrapper.getFollowUpModuleModel();
        if (followUpModuleModel == null) {
            return;
        }
        if (ListUtils.isEmpty(followUpModuleModel.getLadderMissionList())) {
            return;
        }

        FollowUpModuleModel.LadderMissionModel ladderMission = followUpModuleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel toDayGoldenPhrases = followUpModuleModel.getToDayGoldenPhrases();
        if (toDayGoldenPhrases == null) {
            return;
        }

        // Same label and detail as the three-argument reportFollowUpClick, minus the target
        // fields.
        LogLabelJsonData label = LogLabelJsonData.create(2);
        label.putParam0("module_uuid", dataWrapper.getUuid());
        label.putParam1("module_type", 47);

        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = new LogDetailJsonData();
        detail.putLongV1("mission_uuid", ladderMission.getMissionUuid());
        detail.putIntV1("mission_type", ladderMission.getType());
        detail.putLongV1("activity_pool_uuid", dataWrapper.getTorveTiaUuid());
        detail.putLongV1("golden_phrases_uuid", toDayGoldenPhrases.getGoldenPhrasesUuid());

        LogManager.logEvent(
                pageName,
                "module_show",
                label,
                value,
                detail
        );
    }

    public void reportSignRemindSetting(ModuleDataWrapper dataWrapper, boolean isOn) {
        // switch is 1 when isOn is true and 0 otherwise.
        String switchValue = isOn ? "1" : "0";
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("switch", switchValue);
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();
        LogManager.logEvent(pageName, "sign_remind_setting", label, value, detail);
    }

    /**
     * uuid is the module id, seq the module position and itemPosition the sequence. The label
     * carries tips type 23 in its fourth param.
     */
    public void reportVipBuyClick(String uuid, int seq, int itemPosition) {
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 7)
                .putParam3("tips_type", 23);
        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.logEvent(
                pageName,
                "vip_buy_btn_click",
                label,
                value,
                detail
        );
    }

    /**
     * Same fields as reportVipBuyClick, sent as vip_buy_btn_show with no dedupe.
     */
    public void reportVipBuyShow(String uuid, int seq, int itemPosition) {
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 7)
                .putParam3("tips_type", 23);

        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        LogManager.logEvent(
                pageName,
                "vip_buy_btn_show",
                label,
                value,
                detail
        );
    }

    /**
     * @param clickReturnType 点击返回类型
     */
    public void reportRightsBannerClick(String uuid, int seq, RightsModuleItemModel model, int itemPosition, int clickReturnType) {
        // Nullable model fields fall back to -1.
        String targetId = model.getUuid() != null ? model.getUuid().toString() : "-1";
        int rightsUserType = model.getUserType() != null ? model.getUserType() : -1;
        int rightsType = model.getRightsType() != null ? model.getRightsType() : -1;
        // Banner label with fixed type 9, first-show 1 and resource position 0; the rights fields
        // go into both the label and the detail.
        LogBannerData bannerData = LogBannerData.createDef(context, null)
                .setBannerId(targetId)
                .setBannerType("9")
                .setIsFirstShow(1)
                .setIsUniqueId("-1")
                .setExperimentalGroupId("-1")
                .setExperimentalGroupName("")
                .setResourcePosition(0);
        bannerData.putInt("rights_user_type", rightsUserType);
        bannerData.putInt("rights_type", rightsType);
        bannerData.putData("title", model.getTitle());
        bannerData.putInt("click_return_type", clickReturnType);

        LogValueJsonData value = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        detail.putIntV1("rights_user_type", rightsUserType);
        detail.putIntV1("rights_type", rightsType);
        detail.putDataV1("title", model.getTitle());
        detail.putIntV1("click_return_type", clickReturnType);

        // The same payload is sent twice: once as banner_click and once as a generic click action.
        LogManager.logEvent(
                pageName,
                "banner_click",
                bannerData,
                value,
                detail
        );
        LogManager.logAction(
                pageName,
                "click",
                bannerData,
                value,
                detail
        );
    }

    /**
     * Start time in milliseconds, set by markSvgaStart and read by logSvgaPlay; it is zero until
     * the first start.
     */
    public long lastEventTime = 0L;

    public void reportSubscribeClick(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        SingleRecommendModel singleRecommendModel = wrapper.getSingleRecommendModel();
        if (singleRecommendModel == null) {
            return;
        }
        // Only button response 0 is reported, the same condition that logVisibleItems uses for
        // subscribe_btn_show.
        if (singleRecommendModel.getButtonResponse() != 0) {
            return;
        }
        String position = LogFormatter.joinStrings9Padded("-1", tabId,
                String.valueOf(wrapper.getItemPosition()), wrapper.getUuid(),
                String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId,
                actualTabId);
        // Target is the source uuid, the subscribe status and 0.
        String vlue = LogFormatter.joinObjects3(singleRecommendModel.getSourceUuid(),
                singleRecommendModel.getSubscribeStatus(), 0);
        // An item already subscribed means the tap cancels; otherwise it subscribes and is also
        // sent to the tracker with scene 0.
        if (singleRecommendModel.getIsSub()) {
            LogManager.logEventWithValue(getContext(), pageName,
                    "subscribe_btn_cancel", vlue, position, "-1");
        } else {
            LogManager.logEventWithValue(getContext(), pageName,
                    "subscribe_btn_click", vlue, position, "-1");
            SensorsTracker.trackWithProperties(
                    "subscribe_btn_click_sc",
                    new SafeJsonObject()
                            .put("subscribe_id", singleRecommendModel.getSourceUuid())
                            .put("subscribe_type", singleRecommendModel.getSubscribeStatus())
                            .put("subscribe_scene", 0)
            );
        }
    }

    public void reportFollowUpClick(ModuleDataWrapper wrapper, FollowUpModuleModel moduleModel) {
        if (moduleModel == null) {
            return;
        }
        if (ListUtils.isEmpty(moduleModel.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel ladderMissionModel =
                moduleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel goldenPhrasesModel = moduleModel.getToDayGoldenPhrases();
        if (goldenPhrasesModel == null) {
            return;
        }
        // A null golden phrase uuid becomes -1. The value feeds both the module_click target and
        // the sign_click detail.
        long toDayGoldenPhrasesUuid = goldenPhrasesModel.getGoldenPhrasesUuid() == null ? -1 :
                goldenPhrasesModel.getGoldenPhrasesUuid();
        // module_click goes first with target type 1060, then the typed sign_click record.
        reportFollowUpClick(wrapper, "1060", String.valueOf(toDayGoldenPhrasesUuid));
        LogLabelJsonData vipRightsLabel =
                LogLabelJsonData.create(2).
                        putParam0("mission_uuid", ladderMissionModel.getMissionUuid()).
                        putParam1("mission_type", ladderMissionModel.getType());
        LogValueJsonData vipRightsValue = LogFormatter.createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(-1)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vipRightsDetail = new LogDetailJsonData();
        vipRightsDetail.putLongV1("activity_pool_uuid", wrapper.getTorveTiaUuid());
        vipRightsDetail.putLongV1("golden_phrases_uuid",
                toDayGoldenPhrasesUuid);
        LogManager.recordTyped2(pageName, "sign_click", vipRightsLabel, vipRightsValue, vipRightsDetail);
    }

    public void reportGuessYouLikeClick(String eventName,
                                        int seq,
                                        ModuleDataWrapper moduleWrapper,
                                        GuessYouLikeDramaModel guessYouLikeModel) {
        // Needs the wrapper, the model and the model's vod info; any of them null drops the event.
        if (moduleWrapper == null ||
                guessYouLikeModel == null ||
                guessYouLikeModel.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = guessYouLikeModel.getVodInfo();
        // A positive item position on the vod overrides the caller's seq, e.g. caller 3 with item
        // position 7 logs 7, while 0 or less keeps 3.
        if (vodInfo.getItemPosition() > 0) {
            seq = vodInfo.getItemPosition();
        }
        ThirdRecommendModel recommendData = guessYouLikeModel.getRecommendData();
        // Route info starts from the url alone and then gets the vod type and uuid filled in.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(vodInfo.getMddUrl(), "", "", "");
        MddRouter.fillLogInfo(routeLogInfo, vodInfo.getVodType(), vodInfo.getUuid());
        // The container uuid serves as both pthi uuid and carrier id.
        LogVodShowClickLabelData vodLabel =
                LogVodShowClickLabelData.createDef(context, vodInfo.getUuid(), routeLogInfo)
                        .setPthiUuid(String.valueOf(vodInfo.getContainerUuid()))
                        .setContextSourceId(vodInfo.getSourceType())
                        .setContextCarrierId(String.valueOf(vodInfo.getContainerUuid()))
                        .setCardBhvType("0");
        if (recommendData != null) {
            vodLabel.setItemId(recommendData.getItemId());
        }
        LogValueJsonData vodValue = LogFormatter.createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setModuleId(moduleWrapper.getUuid()).
                setModuleSeq(Integer.valueOf(moduleWrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vodDetail =
                LogFormatter.createLogDetail(getContext());
        vodDetail.putDataV1("title_1", guessYouLikeModel.getVodInfo().
                getName());
        vodDetail.putDataV1("title_2",
                guessYouLikeModel.getVodInfo().getVodFreeDesc());
        if (recommendData != null) {
            vodDetail.setScm(moduleWrapper.getScm())
                    .setRecommendFieldId(moduleWrapper.getRecommendFieldId())
                    .setVolcengineRequestId(recommendData.getRequestId())
                    .setVolcengineTransData(recommendData.getTransData())
                    .setItemId(recommendData.getItemId())
                    .putDataV1("item_id", recommendData.getItemId());
        }

        // The event name maps to the base action: vod_click to click, vod_show to exposure, and
        // any other name to -1.
        String labelEvent;
        if (TextUtils.equals(eventName, "vod_click")) {
            labelEvent = "click";
        } else if (TextUtils.equals(eventName, "vod_show")) {
            labelEvent = "exposure";
        } else {
            labelEvent = "-1";
        }
        // The base record goes first, then the typed one, both with the same payload.
        LogManager.recordBaseLog2(pageName, labelEvent, vodLabel, vodValue, vodDetail);
        LogManager.recordTyped2(pageName, eventName, vodLabel, vodValue, vodDetail);

        // Only clicks begin the parent log, using the resolved seq and the recommend data.
        if (TextUtils.equals(eventName, "vod_click")) {
            beginThirdRecommendLog(moduleWrapper, seq, recommendData);
        }
    }

    public void reportCollectClick(SingleRecommendModel recommendModel,
                                   String uuid,
                                   int moduleItemPosition, int result) {
        if (recommendModel == null) {
            return;
        }
        // Only subscribe status 1 is reported.
        if (recommendModel.getSubscribeStatus() != 1) {
            return;
        }
        String seriesUuid = recommendModel.getSourceUuid();
        // The sequence is fixed at 1; uuid and moduleItemPosition come from the caller.
        String position = LogFormatter.joinStrings9Padded("-1", tabId,
                String.valueOf(1), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        // result is is_success in both records, and the collect type is 2.
        String value =
                LogFormatter.joinObjects3(seriesUuid,
                        result, "2");
        LogManager.logEvent(context, pageName, "vod_collect",
                value, position);
        LogLabelJsonData vipRightsLabel =
                LogFormatter.createLogLabel(context, 3).
                        putParam0("current_media_id",
                                seriesUuid).
                        putParam1("is_success",
                                String.valueOf(result)).
                        putParam2("vod_collect_type",
                                "2");
        LogValueJsonData vipRightsValue = LogFormatter.createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(1)).
                setModuleId(uuid).
                setModuleSeq(Integer.valueOf(moduleItemPosition)).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vipRightsDetail = LogFormatter.createLogDetail(context);

        LogManager.recordBaseLog2(pageName, "favourite", vipRightsLabel, vipRightsValue, vipRightsDetail);
    }

    public void reportAdInternalClick(ModuleDataWrapper moduleWrapper,
                                      String adId,
                                      String adInfo,
                                      Long experimentalGroupUuid,
                                      String missionUuid,
                                      int missionAwardType,
                                      boolean clickReturn) {
        // Log type 12 with adInfo as the last constructor field.
        AdInternalLogBean clickLog =
                new AdInternalLogBean(String.valueOf(adId), -1,
                        -1, "-1", "-1", "-1",
                        12, "-1", adInfo);
        clickLog.setExperimentalGroupUuid(experimentalGroupUuid != null ?
                String.valueOf(experimentalGroupUuid) : "-1");
        clickLog.setTabId(tabId);
        clickLog.setModuleId(moduleWrapper.getUuid());
        clickLog.setModuleSeq(moduleWrapper.getModuleItemPosition());
        clickLog.setVirtualTabId(virtualTabId);
        clickLog.setActualTabId(actualTabId);
        clickLog.setTsVideo(true);
        JsonObject extensionJson = new JsonObject();
        extensionJson.addProperty("click_return", clickReturn ? 1 : 0);
        extensionJson.addProperty("mission_uuid", missionUuid);
        // mission_type is fixed at 3, while the award type comes from the caller.
        extensionJson.addProperty("mission_type", 3);
        extensionJson.addProperty("mission_award_type", missionAwardType);
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context,
                pageName, clickLog, "-1",
                extensionJson.toString(),
                false);
        // Followed by the exclusive-benefits module_click, which is silent when the wrapper lacks
        // that model.
        reportExclusiveBenefitClick(moduleWrapper);
    }

    public void reportThemeMoreTab(boolean isShow,
                                   TheaterModuleModel.TheaterContentBean data,
                                   ModuleDataWrapper moduleWrapper) {
        if (data == null ||
                moduleWrapper == null) {
            return;
        }
        // Exposures dedupe on module position, module uuid and theater data uuid; clicks always
        // log.
        if (isShow) {
            String vodCardKey = String.format("theater_theme_more_tab_%s_%s_%s",
                    moduleWrapper.getModuleItemPosition(), moduleWrapper.getUuid(), data.getDataUuid());
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }
        // Label with second action type 19, card behaviour type 1 and pthi uuid as a string.
        LogLabelJsonData labelData =
                LogFormatter.createLogLabel(context, 2).
                        setSecondActionTypeToV2(19).
                        setCardBhvTypeToV2("1").
                        putParam0("pthi_uuid",
                                data.getDataUuid() + "");
        LogValueJsonData valueData = LogFormatter.
                createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(-1)).
                setModuleId(moduleWrapper.getUuid()).
                setModuleSeq(Integer.valueOf(moduleWrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        // A show sends more_vodtheme_enter_show plus a base exposure; a click sends
        // vod_theme_page_click plus a base click.
        if (isShow) {
            LogManager.recordTyped2(pageName, "more_vodtheme_enter_show", labelData,
                    valueData, detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData, valueData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_theme_page_click", labelData,
                    valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueData, detail);
        }
    }

    /**
     * 剧场主题标签打点
     *
     * @param isShow  区分曝光、点击
     * @param seq     位置
     * @param data    数据
     * @param wrapper 数据包装对象
     */
    public void reportTheaterThemeTab(boolean isShow, int seq,
                                      TheaterModuleModel.TheaterContentBean data,
                                      ModuleDataWrapper wrapper) {

        if (data == null ||
                wrapper == null) {
            return;
        }

        // The key is built from seq, module uuid and data uuid, e.g. seq 0, module m1, data 42
        // gives theater_theme_tab_0_m1_42.
        if (isShow) {
            String vodCardKey = String.format("theater_theme_tab_%s_%s_%s", seq, wrapper.getUuid(),
                    data.getDataUuid());
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }

        // The label carries placeholder advert and group ids and the theater data type.
        LogLabelJsonData labelData =
                LogFormatter.createLogLabel(context, 4).
                        putParam0("pthi_uuid", data.getDataUuid() + "").
                        putParam1("advert_id", "-1").
                        putParam2("experimental_group_id", "-1").
                        putParam3("module_theater_data_type",
                                data.getDataType()).
                        setSecondActionTypeToV2(4).
                        setCardBhvTypeToV2("1");
        // seq comes in zero-based and is logged one-based, so seq 0 becomes 1.
        LogValueJsonData valueData = LogFormatter.createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq + 1)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        if (isShow) {
            LogManager.recordTyped2(pageName, "vod_theme_show", labelData, valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData, valueData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_theme_click", labelData, valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueData, detail);
        }
    }

    public void reportModuleClick(ModuleDataWrapper moduleWrapper,
                                  VideoContentModel videoContentModel,
                                  RouteLogInfo routeLogInfo,
                                  int clickReturn) {
        if (moduleWrapper == null ||
                videoContentModel == null) {
            return;
        }
        // The module type is fixed at 48.
        LogLabelJsonData labelData =
                LogLabelJsonData.create(2);
        labelData.putParam0("module_uuid", moduleWrapper.getUuid());
        labelData.putParam1("module_type",
                48);
        // createModuleValueData sets seq from the wrapper; it is then replaced by the video's item
        // position, and the resource id becomes the position id.
        LogValueJsonData valueJsonData = createModuleValueData(moduleWrapper).
                setSeq(Integer.valueOf(videoContentModel.getItemPosition())).
                setPositionId(videoContentModel.getResourceId());
        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
        // Missing route info writes -1 into both target fields.
        detailJsonData.putDataV1("target_type",
                routeLogInfo == null ? "-1" : routeLogInfo.getRouteId());
        detailJsonData.putDataV1("target_id",
                routeLogInfo == null ? "-1" : routeLogInfo.getLogValue());
        detailJsonData.putIntV1("vod_module_participation",
                videoContentModel.getParticipation());
        detailJsonData.putIntV1("click_return_type", clickReturn);
        LogManager.recordTyped2(pageName, "module_click",
                labelData, valueJsonData, detailJsonData);
    }

    /**
     * 模块曝光打点，每个模块只上报一次
     */
    public void reportModuleShow(ModuleDataWrapper moduleWrapper) {
        if (moduleWrapper == null) {
            return;
        }
        List<VideoContentModel> entryList = moduleWrapper.getPsVodModuleEntryList();
        // The dedupe sits inside this condition, so a module whose list is empty or starts with
        // null is never marked and can still report once its data arrives.
        if (entryList != null && !entryList.isEmpty() && entryList.get(0) != null) {
            if (checkAndMarkShown(moduleWrapper.getUuid())) {
                return;
            }
            VideoContentModel firstEntry = entryList.get(0);
            LogLabelJsonData labelData =
                    LogLabelJsonData.create(2);
            labelData.putParam0("module_uuid", moduleWrapper.getUuid());
            labelData.putParam1("module_type",
                    48);
            // Sequence and position id come from the first entry.
            LogValueJsonData valueJsonData = createModuleValueData(moduleWrapper).
                    setSeq(Integer.valueOf(firstEntry.getItemPosition())).
                    setPositionId(firstEntry.getResourceId());
            LogManager.recordTyped2(pageName, "module_show",
                    labelData, valueJsonData, LogFormatter.createLogDetail(context));
        }
    }

    /**
     * 剧集打点
     *
     * @param isShow 区分曝光、点击
     * @param seq    位置
     */
    public void reportVodShowClick(boolean isShow,
                                   VodThemeListItemModel data,
                                   int type, int seq,
                                   ModuleDataWrapper wrapper,
                                   TheaterModuleModel.TheaterContentBean contentBean
    ) {
        if (wrapper == null ||
                data == null ||
                contentBean == null) {
            return;
        }
        // Data type 2 content is not reported here at all, neither as show nor as click.
        if (contentBean.getDataType() == 2) {
            return;
        }
        if (isShow) {
            // Same key format as reportTheaterItem: type, seq, module uuid and vod uuid.
            String vodCardKey = String.format("theater_%s_%s_%s_%s", type, seq, wrapper.getUuid(),
                    data.getTagVodUuid());
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }
        LogVodShowClickLabelData labelData =
                LogVodShowClickLabelData.createDef(context,
                                data.getTagVodUuid(),
                                data.getVodType()).
                        setCardBhvType("2").
                        setPthiUuid(String.valueOf(contentBean.getDataUuid()));
        LogValueJsonData valueJsonData = LogFormatter.
                createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setRcmdId(data.getMetaData()).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setStyle(ActionCodes.CODE_STATUS_20).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        // The detail is built in layers: theater data type first, then the fields from
        // addGoldenPhrasesParams, then the item title.
        final LogDetailJsonData detail =
                addGoldenPhrasesParams(appendTheaterDataType(LogFormatter.createLogDetail(context),
                                contentBean), contentBean, data).
                        putObjV1("title_1", data.getName());
        if (isShow) {
            LogManager.recordTyped2(pageName, "vod_show", labelData, valueJsonData,
                    detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData,
                    valueJsonData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_click", labelData,
                    valueJsonData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueJsonData,
                    detail);
        }
    }

    /**
     * 会员签到弹框打点
     */
    public void reportMissionPopShow(ModuleDataWrapper wrapper, TaskSignModel taskSignModel,
                                     String dotKey, boolean isConfirm) {
        if (wrapper == null) {
            return;
        }
        if (taskSignModel == null) {
            return;
        }
        // Route fields come from the mission pop when present, and the content id is the mission
        // uuid.
        VipSignInMissionPopModel missionPopModel =
                taskSignModel.getMissionPop() == null ? null :
                        taskSignModel.getMissionPop();
        String action = "-1";
        String target = "-1";
        String contentId = "-1";
        if (missionPopModel != null) {
            RouteLogInfo routeLogInfo =
                    MddRouter.buildLogInfo(missionPopModel.getRouteUrl(),
                            missionPopModel.getRedirectType(), missionPopModel.getRedirectValue());
            if (routeLogInfo != null) {
                action = String.valueOf(routeLogInfo.getRouteId());
                target = String.valueOf(routeLogInfo.getLogValue());
            }
            contentId = String.valueOf(taskSignModel.getMissionUuid());
        }
        // A confirm resets all three to -1, even when a mission pop exists.
        if (isConfirm) {
            action = "-1";
            target = "-1";
            contentId = "-1";
        }
        VipModuleSignTaskModel signTaskModel = wrapper.getVipModuleSignTaskModel();
        String sureOnTheCloud = null;
        int modulePos = -1;
        int seq = -1;
        // Position comes from the wrapper when it has a sign task model or a new vip card with
        // mission info. A nested sign wrapper with a task model overrides it; otherwise the module
        // id stays null and the positions stay -1.
        if (signTaskModel != null ||
                (wrapper.getNewVipCardModuleModel() != null &&
                        wrapper.getNewVipCardModuleModel().getMissionInfo() != null)) {
            sureOnTheCloud = wrapper.getUuid();
            modulePos = wrapper.getModuleItemPosition();
            seq = wrapper.getItemPosition();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            sureOnTheCloud = wrapper.getVipModuleSignDataWrapper().getUuid();
            modulePos = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            seq = wrapper.getVipModuleSignDataWrapper().getItemPosition();
        }
        String value =
                LogFormatter.joinObjects3(contentId, action, target);
        String position =
                LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), sureOnTheCloud, String.valueOf(modulePos), "-1", "-1", virtualTabId, actualTabId);
        // dotKey is the event name, supplied by onSignTipsShow, onSignTipsClick or
        // onSignTipsCancel.
        LogManager.logEvent(context, pageName, dotKey, value, position);
    }

    /**
     * 会员权益条目曝光打点
     */
    public final void reportRightsItemShow(ModuleDataWrapper wrapper, int seq, RightsModuleItemModel itemModel) {
        // Null uuid and rights fields fall back to -1, as in reportRightsBannerClick.
        String bannerId = itemModel.getUuid() != null ? itemModel.getUuid().toString() : "-1";
        int rightsUserType = itemModel.getUserType() != null ? itemModel.getUserType() : -1;
        int rightsType = itemModel.getRightsType() != null ? itemModel.getRightsType() : -1;
        LogBannerData bannerData = LogBannerData.createDef(context, null).
                setBannerId(bannerId).
                setBannerType("9").
                setIsFirstShow(Integer.valueOf(1)).
                setIsUniqueId("-1").
                setExperimentalGroupId("-1").
                setExperimentalGroupName("").
                setResourcePosition(0);
        bannerData.putInt("rights_user_type", rightsUserType);
        bannerData.putInt("rights_type", rightsType);
        bannerData.putData("title", itemModel.getTitle());
        LogValueJsonData valueData = LogFormatter.createLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        detail.putIntV1("rights_user_type", rightsUserType);
        detail.putIntV1("rights_type", rightsType);
        detail.putDataV1("title", itemModel.getTitle());
        // Typed banner_show plus base exposure, with no dedupe here; checkRightsItemsExposure does
        // the deduplication.
        LogManager.recordTyped2(pageName, "banner_show", bannerData, valueData, detail);
        LogManager.recordBaseLog2(pageName, "exposure", bannerData, valueData, detail);
    }

    /**
     * 检查权益条目是否进入可见区域，首次可见时上报曝光
     */
    public void checkRightsItemsExposure(ModuleDataWrapper wrapper, VipRightsModuleView moduleView,
                                         Rect visibleRect) {
        // Missing items, a null view or a view with no children ends the check without reporting.
        if (wrapper == null || wrapper.getRightsItems() == null || wrapper.getRightsItems().isEmpty()
                || moduleView == null || moduleView.getChildCount() == 0) {
            return;
        }
        String moduleUuid = wrapper.getUuid();
        List<RewardCardView> itemViews = moduleView.fetchRightsItemViewList();
        if (itemViews.isEmpty()) {
            return;
        }
        // The rect and the location array are reused for every item view.
        Rect itemRect = new Rect();
        int[] location = new int[2];
        for (int index = 0; index < itemViews.size(); index++) {
            RewardCardView itemView = itemViews.get(index);
            if (itemView != null && itemView.getVisibility() == View.VISIBLE && itemView.getItemData() != null) {
                // These are screen coordinates, so visibleRect must be given in screen coordinates
                // too.
                itemView.getLocationOnScreen(location);
                itemRect.left = location[0];
                itemRect.top = location[1];
                itemRect.right = location[0] + itemView.getMeasuredWidth();
                itemRect.bottom = location[1] + itemView.getMeasuredHeight();
                // Any vertical overlap counts. With visible top 200 and bottom 1800, an item at
                // top 1790 and height 100 has bottom 1890, so it reports although only 10 pixels
                // show.
                if (itemRect.top <= visibleRect.bottom && itemRect.bottom >= visibleRect.top) {
                    RightsModuleItemModel itemData = itemView.getItemData();
                    // The key is per module and item uuid, or -1 for an item without a uuid.
                    String itemKey = String.format("rights_module_item:%s-%s", moduleUuid,
                            itemData.getUuid() != null ? itemData.getUuid().toString() : "-1");
                    if (!exposedKeys.contains(itemKey)) {
                        exposedKeys.add(itemKey);
                        // seq is one-based: the first item view reports 1.
                        reportRightsItemShow(wrapper, index + 1, itemView.getItemData());
                    }
                }
            }
        }
    }

    public void reportGuideClick(ModuleDataWrapper wrapper) {
        if (wrapper != null && wrapper.getUserGuideModel() != null) {
            UserGuideModel userGuideModel = wrapper.getUserGuideModel();
            // Target is guide plan uuid, redirect type and redirect value; no dedupe.
            String value = LogFormatter.joinObjects3(userGuideModel.getGuidePlanUuid(),
                    userGuideModel.getRedirectType(), userGuideModel.getRedirectValue());
            String position = LogFormatter.joinStrings9Padded("-1", tabId,
                    String.valueOf(wrapper.getItemPosition()), wrapper.getUuid(),
                    String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId,
                    actualTabId);
            LogManager.logEvent(getContext(), pageName, "guideline_click", value, position);
        }
    }


    public void reportSmallIconClick(SmallIconModuleModel selectedIcon, ModuleDataWrapper wrapper) {
        if (selectedIcon == null) {
            return;
        }
        // An empty option id is logged as -1 in the string event, while the JSON label below still
        // receives the raw value.
        String advertId = selectedIcon.getOptionId();
        if (TextUtils.isEmpty(advertId)) {
            advertId = "-1";
        }
        RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(selectedIcon.getRouteUrl(), selectedIcon.getRedirectType(), selectedIcon.getRedirectValue(), "");
        String groupName = selectedIcon.getExperimentalGroupName();
        String groupUuid = selectedIcon.getExperimentalGroupUuid();
        if (TextUtils.isEmpty(groupUuid)) {
            groupUuid = "-1";
        }

        // Seven-field target: advert id, request log id, icon uuid, route id, route value, group
        // uuid and data source type.
        String logParam = LogFormatter.joinObjects7(
            advertId,
            selectedIcon.getRequestLogId(),
            selectedIcon.getUuid(),
            logInfo.getRouteId(),
            logInfo.getLogValue(),
            groupUuid,
            selectedIcon.getDataSourceType()
        );

        int moduleSeq = selectedIcon.getItemPosition();
        String moduleId = selectedIcon.getModuleUuid();
        int seq = selectedIcon.getModuleItemPosition();

        String logCategory = "module_little_icon_click";
        // buildLogParam appends the resource id as a tenth field.
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, selectedIcon.getResourceId());
        LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
        // The group name goes into the extra JSON only when it is non-empty.
        if (!TextUtils.isEmpty(groupName)) {
            logBuilder.putText("experimental_group_name", selectedIcon.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, logBuilder.toString());

        String gUuid = null;
        // The target media id is set only for route ids accepted by isVipTabCode; others leave it
        // null.
        if (isVipTabCode(logInfo.getRouteId())) {
            gUuid = logInfo.getLogValue();
        }
        int firstActionType = -1;
        // First action type is 0 for data source type 1 and -1 otherwise.
        if (selectedIcon.getDataSourceType() == 1) {
            firstActionType = 0;
        }
        LogSmallIconData iconData = LogSmallIconData
            .createDef()
            .setTargetMediaId(gUuid)
            .setFirstActionType(firstActionType)
            .setAdvertId(selectedIcon.getOptionId())
            .setIsUniqueId(selectedIcon.getRequestLogId())
            .setIconId("" + selectedIcon.getUuid())
            .setTargetType(logInfo.getRouteId()).setTargetId(logInfo.getLogValue())
            .setExperimentalGroupId(groupUuid)
            .setResourcePosition("" + selectedIcon.getDataSourceType());

        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(moduleSeq)
            .setModuleId(moduleId)
            .setModuleSeq(seq)
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId)
            .setPositionId(selectedIcon.getResourceId())
        ;

        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);
        LogManager.logDot(
            pageName, "click", iconData, logValueJsonData, logDetailJsonData
        );

        // Finishes with a module_click for the wrapper, which must be non-null since its uuid is
        // read.
        logModuleClick(wrapper);
    }

    public void reportVodCollect(VodThemeSubParam param, Object origin, int collectSuccess) {
        if (param == null || origin == null) {
            return;
        }
        int moduleSeq = -1;
        String moduleId = null;
        int seq = -1;

        // Positions depend on the origin's class. A banner theme model gives its module fields and
        // the matching vod's item position; a recommended drama gives its own fields; any other
        // origin logs -1 and a null module id.
        if (origin instanceof VodBannerThemeModel) {
            VodBannerThemeModel model = (VodBannerThemeModel) origin;
            moduleSeq = model.moduleSeq;
            moduleId = model.moduleUuid;
            VodBannerThemeItem vodItem = model.getVodByUuid(param.getVodUuid());
            if (vodItem != null) {
                seq = vodItem.getItemPosition();
            }
        } else if (origin instanceof RecommendDramaVodModel) {
            RecommendDramaVodModel dramaVodModel = (RecommendDramaVodModel) origin;
            seq = dramaVodModel.getSeq();
            moduleId = dramaVodModel.getModuleUuid();
            moduleSeq = dramaVodModel.getModuleItemPosition();
        }

        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1", tabId, String.valueOf(seq), moduleId,
            String.valueOf(moduleSeq),
            "-1", "-1", virtualTabId, actualTabId
        );

        // Target is the vod uuid, collectSuccess and collect type 2.
        String logParam = LogFormatter.joinObjects3(param.getVodUuid(), collectSuccess, "2");
        LogManager.logEvent(context, pageName, "vod_collect", logParam, logParamInt);


        LogLabelJsonData labelData = LogFormatter.createLogLabel(context, 3)
            .putParam0("current_media_id", param.getVodUuid())
            .putParam1("is_success", String.valueOf(collectSuccess))
            .putParam2("vod_collect_type", "2");
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
            .setTabId(tabId)
            .setSeq(seq)
            .setModuleId(moduleId)
            .setModuleSeq(moduleSeq)
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);
        LogManager.logDot(
            pageName,
            "favourite", labelData, valueData, LogFormatter.createLogDetail(context)
        );

    }

    public void reportGuideClose(ModuleDataWrapper wrapper) {
        if (wrapper == null|| wrapper.getUserGuideModel() == null) {
            return;
        }
        UserGuideModel guideModel = wrapper.getUserGuideModel();
        long guideUuid = guideModel.getGuidePlanUuid();
        int redirectType = guideModel.getRedirectType();
        String redirectValue = guideModel.getRedirectValue();
        String logParam = LogFormatter.joinObjects3(guideUuid, redirectType, redirectValue);

        // Item position goes to the sequence slot and module item position to the module-seq slot,
        // as in reportGuideClick.
        int moduleSeq = wrapper.getItemPosition();
        String moduleId = wrapper.getUuid();
        int seq = wrapper.getModuleItemPosition();

        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1", tabId, String.valueOf(moduleSeq), moduleId, String.valueOf(seq),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        LogManager.logEvent(getContext(), pageName, "guideline_close", logParam, logParamInt);
    }

    public void reportSmallIconExposure(ModuleDataWrapper wrapper) {
        // The list must be non-null. Each icon is deduplicated on its own key.
        List<SmallIconModuleModel> smallIconModuleModels = wrapper.getSmallIconModuleModels();
        for (SmallIconModuleModel selectedIcon : smallIconModuleModels) {
            // 已上报过曝光的图标不再重复上报
            String key = wrapper.getUuid() + "_" + selectedIcon.getUuid() + "_" + selectedIcon.getTitle();
            // The key joins module uuid, icon uuid and title, so an icon whose title changes
            // reports again.
            if (exposedKeys.contains(key)) {
                continue;
            }
            exposedKeys.add(key);

            String advertId = selectedIcon.getOptionId();
            if (TextUtils.isEmpty(advertId)) {
                advertId = "-1";
            }

            RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(selectedIcon.getRouteUrl(), selectedIcon.getRedirectType(), selectedIcon.getRedirectValue(), "");
            String groupName = selectedIcon.getExperimentalGroupName();
            String groupUuid = selectedIcon.getExperimentalGroupUuid();
            if (TextUtils.isEmpty(groupUuid)) {
                groupUuid = "-1";
            }
            String logParam = LogFormatter.joinObjects7(
                advertId,
                selectedIcon.getRequestLogId(),
                selectedIcon.getUuid(),
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                groupUuid,
                selectedIcon.getDataSourceType()
            );

            int moduleSeq = selectedIcon.getItemPosition();
            String moduleId = selectedIcon.getModuleUuid();
            int seq = selectedIcon.getModuleItemPosition();

            // From here the payload matches reportSmallIconClick, sent as module_little_icon_show
            // and as an exposure, without the trailing module_click.
            String logCategory = "module_little_icon_show";
            String logParamInt = buildLogParam(moduleSeq, moduleId, seq, selectedIcon.getResourceId());
            LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(groupName)) {
                logBuilder.putText("experimental_group_name", selectedIcon.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
                logBuilder.toString());

            String gUuid = null;
            if (isVipTabCode(logInfo.getRouteId())) {
                gUuid = logInfo.getLogValue();
            }
            int firstActionType = -1;
            if (selectedIcon.getDataSourceType() == 1) {
                firstActionType = 0;
            }
            LogSmallIconData iconData = LogSmallIconData
                .createDef()
                .setTargetMediaId(gUuid)
                .setFirstActionType(firstActionType)
                .setAdvertId(selectedIcon.getOptionId())
                .setIsUniqueId(selectedIcon.getRequestLogId())
                .setIconId("" + selectedIcon.getUuid())
                .setTargetType(logInfo.getRouteId()).setTargetId(logInfo.getLogValue())
                .setExperimentalGroupId(groupUuid)
                .setResourcePosition("" + selectedIcon.getDataSourceType());

            LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context);
            logValueJsonData
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(moduleId)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(selectedIcon.getResourceId());

            LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);

            LogManager.logDot(
                pageName, "exposure", iconData, logValueJsonData, logDetailJsonData
            );
        }
    }

    public void reportVodClick(ModuleDataWrapper wrapper, int clickPosition) {
        if (wrapper == null || wrapper.getVodBannerThemeModel() == null) {
            return;
        }

        VodBannerThemeModel model = wrapper.getVodBannerThemeModel();
        List<VodBannerThemeItem> themeItems = model.getVodList();
        // An invalid position drops the click.
        if (!NumberUtils2.isValidIndex(clickPosition, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(clickPosition);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        // The theme uuid is written twice, in the third and fifth slots.
        String logParam = LogFormatter.joinObjects7(
            themeItem.getVodUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            -1
        );
        String logCategory = "vod_click";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");

        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

        // The parent log gets the item position as seq.
        MddParentLogCommonBean mddParentLogCommonBean = LogManager.Companion.getParentLogBean(context);
        if (mddParentLogCommonBean != null) {
            mddParentLogCommonBean
                .setParentCategory(pageName)
                .setParentSeq(moduleSeq)
                .setParentModuleId(moduleId)
                .setParentActualTabId(actualTabId)
                .begin()
            ;
        }

        // The theme uuid also serves as pthi uuid and carrier id.
        LogVodShowClickLabelData vodShowLabel = LogVodShowClickLabelData
            .createDef(context, themeItem.getVodUuid(), themeItem.getVodType())
            .setCardBhvType("2")
            .setPthiUuid(String.valueOf(model.getVodThemeUuid()))
            .setContextCarrierId(String.valueOf(model.getVodThemeUuid()))
            ;

        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(Integer.valueOf(moduleSeq))
            .setModuleId(moduleId)
            .setModuleSeq(Integer.valueOf(seq))
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);

        LogManager.logDot(
            pageName,
            "click",
            vodShowLabel,
            logValueJsonData,
            logDetail
        );
    }

    public void reportHeadlineClick(int index, ModuleDataWrapper wrapper, HeadLineModel
        headLineModel) {
        if (wrapper == null || headLineModel == null) {
            return;
        }
        // Target order is headline uuid, then redirect value, then redirect type.
        String logParam = LogFormatter.joinObjects3(
            headLineModel.getUuid(),
            headLineModel.getRedirectValue(),
            headLineModel.getRedirectType()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "headline_click";
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);
    }

    public void reportSpecialThemeClick(int index, ModuleDataWrapper wrapper, SpecialThemeModel
        model, String specialThemeTabCode) {
        if (wrapper == null || model == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects2(
            model.getUuid(),
            model.getDataSource()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "st_click";
        // specialThemeTabCode is passed as the extra field.
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
            specialThemeTabCode);
    }

    public void reportVodExposure(ModuleDataWrapper wrapper, int exposureIndex) {
        if (wrapper == null || wrapper.getVodBannerThemeModel() == null) {
            return;
        }
        VodBannerThemeModel model = wrapper.getVodBannerThemeModel();
        List<VodBannerThemeItem> themeItems = model.getVodList();
        if (!NumberUtils2.isValidIndex(exposureIndex, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(exposureIndex);

        // 已上报过曝光的剧集不再重复上报
        String exposureKey = model.getVodThemeUuid() + "_" + themeItem.getVodUuid();
        // The key is theme uuid joined to vod uuid, independent of the module, so the same vod in
        // the same theme reports once.
        if (exposedKeys.contains(exposureKey)) {
            return;
        }
        exposedKeys.add(exposureKey);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        String logParam = LogFormatter.joinObjects7(
            themeItem.getVodUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            -1
        );
        String logCategory = "vod_show";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");

        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

        LogVodShowClickLabelData vodShowLabel = LogVodShowClickLabelData
            .createDef(context, themeItem.getVodUuid(), themeItem.getVodType())
            .setCardBhvType("2")
            .setPthiUuid(String.valueOf(model.getVodThemeUuid()))
            .setContextCarrierId(String.valueOf(model.getVodThemeUuid()))
            ;

        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(Integer.valueOf(moduleSeq))
            .setModuleId(moduleId)
            .setModuleSeq(Integer.valueOf(seq))
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);


        LogManager.logDot(
            pageName,
            "exposure",
            vodShowLabel,
            logValueJsonData,
            logDetail
        );

        // The subscribe button show follows only on a first exposure, since repeats return above.
        reportSubscribeShow(wrapper, exposureIndex);
    }

    public void reportHeadlineShow(int index, ModuleDataWrapper wrapper, HeadLineModel
        headLineModel) {
        if (wrapper == null || headLineModel == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects3(
            headLineModel.getUuid(),
            headLineModel.getRedirectValue(),
            headLineModel.getRedirectType()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        // The event is named headlines_show; no dedupe.
        String logCategory = "headlines_show";
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);
    }

    public void reportSpecialThemeShow(int index, ModuleDataWrapper wrapper, SpecialThemeModel
        model, String specialThemeTabCode) {
        if (wrapper == null || model == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects2(
            model.getUuid(),
            model.getDataSource()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "st_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
            specialThemeTabCode);
    }

    public void reportTopicClick(int parentPosition, ModuleDataWrapper wrapper, TopicInfoModel model, String groupName) {
        if (wrapper == null || model == null) {
            return;
        }

        // Same four-field target as the subj_show events in logVisibleItems, with groupName as the
        // extra.
        String logParam = LogFormatter.joinStrings42(
            model.getUuid(),
            "-1",
            "-1",
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId,actualTabId
        );

        String logCategory = "subj_click";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    public final void reportSubscribeShow(ModuleDataWrapper wrapper, int position) {
        if (wrapper ==null|| wrapper.getVodBannerThemeModel()==null) {
            return;
        }
        VodBannerThemeModel themeModel = wrapper.getVodBannerThemeModel();
        // Only theme type 1 is reported.
        if (themeModel.getThemeType() != 1) {
            return;
        }
        List<VodBannerThemeItem> themeItems = themeModel.getVodList();
        if (!NumberUtils2.isValidIndex(position, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(position);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        // Target is vod uuid, 1, a subscribed flag of 1 or 0, and 0.
        String logParam = LogFormatter.joinObjects4(
            themeItem.getVodUuid(),
            1,
            themeItem.getIsSub() ? 1 : 0,
            0
        );

        String logCategory = "subscribe_btn_show";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

    }

    public void reportSubscribeClick(ModuleDataWrapper wrapper, int position) {
        if (wrapper ==null|| wrapper.getVodBannerThemeModel()==null) {
            return;
        }
        VodBannerThemeModel themeModel = wrapper.getVodBannerThemeModel();
        if (themeModel.getThemeType() != 1) {
            return;
        }
        List<VodBannerThemeItem> themeItems = themeModel.getVodList();
        if (!NumberUtils2.isValidIndex(position, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(position);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        String logParam = LogFormatter.joinObjects3(
            themeItem.getVodUuid(),
            1,
            0
        );

        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");
        // An item already subscribed sends a cancel; otherwise a click plus the tracker event with
        // type 1 and scene 0.
        if (themeItem.getIsSub()) {
            LogManager.logEvent(getContext(), pageName, "subscribe_btn_cancel", logParam, logParamInt);
        } else {
            LogManager.logEvent(getContext(), pageName, "subscribe_btn_click", logParam, logParamInt);
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                // 上报剧id
                .put("subscribe_id", themeItem.getVodUuid())
                .put("subscribe_type", 1)
                .put("subscribe_scene", 0));
        }
    }

    public void reportLiveClick(int parentPosition, ModuleDataWrapper wrapper, LiveInfoModel liveInfo, String groupName) {
        if (wrapper == null || liveInfo == null) {
            return;
        }

        // Target is live uuid, member uuid and -1; groupName is the extra.
        String logParam = LogFormatter.joinObjects3(
            liveInfo.getLiveUuid(),
            liveInfo.getMemberUuid(),
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "member_live_click";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    public void reportTopicShow(int parentPosition, ModuleDataWrapper wrapper, TopicInfoModel model, String groupName) {
        if (wrapper == null || model == null) {
            return;
        }

        String logParam = LogFormatter.joinStrings42(
            model.getUuid(),
            "-1",
            "-1",
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "subj_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    public void reportVoiceClick(int type, int seq, String moduleUuid, int position) {
        String value1 = String.valueOf(type);
        // type is the whole target; buildLogParam gets -1 as its extra field.
        LogManager.logEvent(getContext(), pageName, "voice_btn_click", value1, buildLogParam(seq, moduleUuid, position,"-1"));
    }

    public void reportModuleClick(ModuleDataWrapper wrapper, TheaterModuleModel.TheaterContentBean theaterContentBean, VodThemeListItemModel vodThemeListItemModel) {
        if (wrapper == null || theaterContentBean == null || vodThemeListItemModel == null) {
            return;
        }

        LogLabelJsonData labelJsonData = LogLabelJsonData.create(2);
        labelJsonData.putParam0("module_uuid", wrapper.getUuid());
        labelJsonData.putParam1("module_type", wrapper.getModuleType());
        LogValueJsonData valueJsonData = createModuleValueData(wrapper);

        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);

        // Target fields first, then theater content fields. Both helpers read the content bean,
        // which the check above keeps non-null.
        appendTargetParams(logDetailJsonData, theaterContentBean, vodThemeListItemModel);

        appendTheaterContent(logDetailJsonData, theaterContentBean);

        LogManager.logModuleDot(
            pageName,
            "module_click",
            labelJsonData,
            valueJsonData,
            logDetailJsonData
        );
    }

    //transfer黄金短句数据转成日志上报数据
    public final LogDetailJsonData addGoldenPhrasesParams(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean theaterContentBean, VodThemeListItemModel vodThemeListItemModel) {
        // A null detail is replaced by a new one, so the result can always be chained.
        LogDetailJsonData resultLogDetail = logDetailJsonData;
        if (resultLogDetail == null) {
            resultLogDetail = LogFormatter.createLogDetail(context);
        }
        if (theaterContentBean == null || vodThemeListItemModel == null) {
            return resultLogDetail;
        }
        // Only data type 2 adds the golden phrase uuid, the theme name (null without theme data)
        // and the title.
        if (theaterContentBean.getDataType() != 2) return resultLogDetail;
        TheaterModuleModel.GoldenPhrasesThemeData themeData = theaterContentBean.getGoldenPhrasesThemeData();
        return resultLogDetail.putLongV1("golden_phrases_uuid", vodThemeListItemModel.getGoldenPhrasesUuid())
            .putObjV1("golden_phrases_theme", themeData != null ? themeData.getName() : null)
            .putObjV1("golden_phrases_text", vodThemeListItemModel.getTitle());
    }

    public void reportLiveShow(int parentPosition, ModuleDataWrapper wrapper, LiveInfoModel liveInfo, String groupName) {
        if (wrapper == null || liveInfo == null) {
            return;
        }

        String logParam = LogFormatter.joinObjects3(
            liveInfo.getLiveUuid(),
            liveInfo.getMemberUuid(),
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "member_live_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    /**
     * Key of the last banner that logBannerShow reported; a call with the same key right after is
     * skipped. Reset by clearPendingId and resetShownState.
     */
    public String lastBannerKey = null;

    public void logBannerClick(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null) return;
        // isFirstShowLog was set by logBannerShow: 1 when that show was the first for its key.
        int uniqueId = (item.isFirstShowLog) ? 1 : 0;
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        String groupId = item.getExperimentalGroupUuid();
        if (TextUtils.isEmpty(groupId)) groupId = "-1";
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(item.getMddUrl(), item.getRedirectType(), item.getRedirectValue(), "");
        // Eight-field target: uuid, banner type 4, route id, route value, first flag, request log
        // id, group id and data source type.
        String bannerInfo = LogFormatter.joinObjects8(item.getUuid(), 4, route.getRouteId(), route.getLogValue(), uniqueId, item.getRequestLogId(), groupId, item.getDataSourceType());
        String posStr = buildLogParam(seq, moduleId, moduleSeq, item.getResourceId());
        LogFormatter.LogJsonBuilder bannerText = LogFormatter.newLogJsonBuilder();
        bannerText.putText("title_1", item.getBigTitle());
        bannerText.putText("title_2", item.getSmallTitle());
        if (!TextUtils.isEmpty(item.getDoubleBannerPosition())) {
            bannerText.putText("banner_position", item.getDoubleBannerPosition());
        }
        if (!TextUtils.isEmpty(item.getExperimentalGroupName())) {
            bannerText.putText("experimental_group_name", item.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, "banner_click", bannerInfo, posStr, bannerText.toString());
        // recordClick is told the item position.
        LogManager.INSTANCE.recordClick(context, pageName, seq);
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(item.getUuid()))
                .setBannerType(4)
                .setIsFirstShow(uniqueId)
                .setIsUniqueId(item.getRequestLogId())
                .setExperimentalGroupId(groupId)
                .setExperimentalGroupName(item.getExperimentalGroupName())
                .setBannerPosition(item.getDoubleBannerPosition())
                .setResourcePosition(item.getDataSourceType());
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId);
        value.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId).setPositionId(item.getResourceId());
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "click", baseData, value, detail);
    }

    public final LogDetailJsonData appendTargetParams(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean, VodThemeListItemModel itemModel) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        RouteLogInfo routeInfo;
        // Data type 2 targets the fixed route id 1060 with the golden phrase uuid, or -1; other
        // types build the route from vod type and tag uuid.
        if (contentBean.getDataType() == 2) {
            routeInfo = new RouteLogInfo();
            routeInfo.setRouteId("1060");
            Long uuid = itemModel.getGoldenPhrasesUuid();
            routeInfo.setLogValue(uuid != null ? String.valueOf(uuid) : "-1");
        } else {
            routeInfo = buildRouteInfo(itemModel);
        }
        return logDetailJsonData.putDataV1("target_type", routeInfo != null ? routeInfo.getRouteId() : "-1")
                .putDataV1("target_id", routeInfo != null ? routeInfo.getLogValue() : "-1");
    }

    public void logSvgaPlay(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null || TextUtils.isEmpty(item.getSvgaUrl()))
            return;

        // Duration in whole seconds since markSvgaStart; integer division drops the remainder,
        // e.g. 4500 ms gives 4. Without a prior start the base is 0, giving seconds since the
        // epoch.
        long duration = (System.currentTimeMillis() - lastEventTime) / 1000L;
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        String positionId = "-1";
        buildLogParam(seq, moduleId, moduleSeq, positionId);
        // Target is banner uuid, -1, -1 and the duration; the position field is -1.
        String param = LogFormatter.joinObjects4(item.getUuid(), -1, -1, duration);
        LogManager.logEvent(getContext(), pageName, "svga_play", param, "-1");
    }

    public final LogDetailJsonData appendTheaterContent(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        // Only data types 0, 1 and 2 add uuid, name and type; other types return the detail
        // unchanged.
        if (contentBean.getDataType() == 0 || contentBean.getDataType() == 1 || contentBean.getDataType() == 2) {
            return logDetailJsonData.putObjV1("module_theater_content_uuid", contentBean.getUuid()).putObjV1("module_theater_content_name", contentBean.getName()).putIntV1("module_theater_data_type", contentBean.getDataType());
        }
        return logDetailJsonData;
    }

    public void logVodClick(int itemPosition, ModuleDataWrapper wrapper, VideoContentModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        // A positive item position wins over the caller's: caller 2 with model 0 gives 2, model 5
        // gives 5.
        int seq = (model.getItemPosition() <= 0) ? itemPosition : model.getItemPosition();
        String moduleId = wrapper.getUuid();
        int moduleSeq = wrapper.getModuleItemPosition();
        String mediaId = model.getUuid();
        // The container uuid fills both the third and the fifth slots.
        String mediaInfo = LogFormatter.joinStrings7(mediaId, "-1", String.valueOf(model.getContainerUuid()), model.getSourceType(), String.valueOf(model.getContainerUuid()), "-1", "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), moduleId, String.valueOf(moduleSeq), "-1", "-1", virtualTabId, actualTabId);
        // logInfo goes out as the extra field and is appended to the JSON detail too.
        LogManager.logEventWithExtra(getContext(), pageName, "vod_click", mediaInfo, posStr, logInfo);
        MddParentLogCommonBean parentData = LogManager.Companion.getParentLogBean(context);
        if (parentData != null) {
            parentData.setParentCategory(pageName).setParentSeq(seq).setParentModuleId(moduleId).setParentActualTabId(actualTabId).begin();
        }
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, model.getUuid(), model.getVodType())
                .setPthiUuid(String.valueOf(model.getContainerUuid()))
                .setContextSourceId(model.getSourceType())
                .setContextCarrierId(String.valueOf(model.getContainerUuid()))
                .setCardBhvType("2");
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId);
        value.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(logInfo);
        LogManager.recordBaseLog(pageName, "click", labelData, value, detail);
    }

    public void markSvgaStart(ModuleDataWrapper wrapper, MultiBannerModel item) {
        // Same guard as logSvgaPlay: only banners with an svga url start the timer.
        if (item == null || wrapper == null || TextUtils.isEmpty(item.getSvgaUrl()))
            return;

        lastEventTime = System.currentTimeMillis();
    }


    public final LogDetailJsonData appendTheaterDataType(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        // theaterDataType maps the bean to 2, 1 or -1.
        return logDetailJsonData.putIntV1("module_theater_data_type", theaterDataType(contentBean));
    }

    public void logBannerShow(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null) return;
        // The key is built from module uuid, banner uuid and both titles.
        String key = wrapper.getUuid() + "_" + item.getUuid() + "_" + item.getBigTitle() + "_" + item.getSmallTitle();
        // the same banner reported right before is not reported again
        if (TextUtils.equals(key, lastBannerKey)) {
            return;
        }
        // lastBannerKey is set before reporting, so only an immediate repeat is dropped: A, then
        // B, then A reports A twice.
        lastBannerKey = key;
        DebugLog2.printToConsole("", "banner_show 打点uuid " + key);
        int isFirst;
        // exposedKeys here decides only the first-show flag; the banner is reported either way.
        if (exposedKeys.contains(key)) {
            item.isFirstShowLog = false;
            isFirst = 0;
        } else {
            item.isFirstShowLog = true;
            isFirst = 1;
        }
        // add runs even when the key is already present, so the list can hold the same key more
        // than once.
        exposedKeys.add(key);
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        // Style type 1 with exactly two related banners reports both, at positions 0 and 1, and
        // skips the subscribe show. Anything else reports the banner itself with no position, then
        // its subscribe button.
        if (item.getStyleType() == 1 && item.getRelevance() != null && item.getRelevance().size() == 2) {
            List<MultiBannerModel> relates = item.getRelevance();
            MultiBannerModel firstBanner = relates.get(0);
            // The flag is copied so logBannerClick on a related banner sees the same first-show
            // value.
            firstBanner.isFirstShowLog = item.isFirstShowLog;
            MultiBannerModel secondBanner = relates.get(1);
            secondBanner.isFirstShowLog = item.isFirstShowLog;
            logBannerExposure(firstBanner, isFirst, seq, moduleId, moduleSeq, "0");
            logBannerExposure(secondBanner, isFirst, seq, moduleId, moduleSeq, "1");
        } else {
            logBannerExposure(item, isFirst, seq, moduleId, moduleSeq, "");
            logSubscribeBannerShow(item);
        }
    }

    public LogValueJsonData createModuleValueData(ModuleDataWrapper wrapper) {
        // Reads the tab ids through the getters and uses the wrapper's item position as seq; many
        // callers override seq afterwards.
        return LogFormatter.createLogValue(getContext()).setTabId(getTabId()).setSeq(Integer.valueOf(wrapper.getItemPosition())).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(getVirtualTabId()).setActualTabId(getActualTabId());
    }

    public void logVodShow(int itemPosition, ModuleDataWrapper wrapper, VideoContentModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        // Unlike logVodClick, the caller's position is used as given, and there is no dedupe.
        int seq = itemPosition;
        String moduleId = wrapper.getUuid();
        int moduleSeq = wrapper.getModuleItemPosition();
        String mediaId = model.getUuid();
        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(model.getMddUrl(), null, null, model.getVodType(), model.getVodUuid());
        // The nine-field target ends with route id and route value.
        String mediaInfo = LogFormatter.joinStrings9(mediaId, "-1", String.valueOf(model.getContainerUuid()), model.getSourceType(), String.valueOf(model.getContainerUuid()), "-1", "-1", routeInfo.getRouteId(), routeInfo.getLogValue());
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), moduleId, String.valueOf(moduleSeq), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "vod_show", mediaInfo, posStr, logInfo);
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, model.getUuid(), routeInfo)
                .setCardBhvType("2")
                .setPthiUuid(String.valueOf(model.getContainerUuid()))
                .setContextSourceId(model.getSourceType())
                .setContextCarrierId(String.valueOf(model.getContainerUuid()));
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId);
        value.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(logInfo);
        LogManager.recordBaseLog(pageName, "exposure", labelData, value, detail);
    }

    public void logSubscribeBannerShow(MultiBannerModel item) {
        // Reads as (type not 0 and not 1) or subscribe-up: only types 0 and 1 whose subscribe-up
        // time has not passed are reported.
        if (item.getSubscribeType() != 0 && item.getSubscribeType() != 1 || isSubscribeUp(item)) {
            return;
        }
        int subType = item.getSubscribeType();
        // Target is subscribe value, subscribe type, status and 1.
        String subInfo = LogFormatter.joinObjects4(item.getSubscribeValue(), subType, item.getSubscribeStatus(), 1);
        String posStr = buildLogParam(item.getItemPosition(), item.getModuleUuid(), item.getModuleItemPosition(), item.getResourceId());
        LogFormatter.LogJsonBuilder b = LogFormatter.newLogJsonBuilder();
        b.putText("subscribe_banner_id", item.getUuid() + "");
        LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_show", subInfo, posStr, b.toString());
    }

    /**
     * Returns true when the key is already shown; otherwise records it and returns false. Empty or
     * null keys are never recorded and always return false, so they report every time.
     */
    public boolean checkAndMarkShown(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            if (exposedKeys.contains(uuid)) return true;
            exposedKeys.add(uuid);
        }
        return false;
    }

    public void logSubscribeClick(ModuleDataWrapper wrapper, RecommendDramaVodModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        // Target is model uuid, 1 and 0, sent with the caller's logInfo.
        String subInfo = LogFormatter.joinObjects3(model.getUuid(), 1, 0);
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(model.getSeq()), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        // An item already subscribed means cancel; otherwise click plus tracker with type 1 and
        // scene 0.
        if (model.getIsSub()) {
            LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_cancel", subInfo, posStr, logInfo);
        } else {
            LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_click", subInfo, posStr, logInfo);
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                    .put("subscribe_id", model.getUuid())
                    .put("subscribe_type", 1)
                    .put("subscribe_scene", 0));
        }
    }

    public void logVodCollect(SubscribeModuleParam param, MultiBannerModel model) {
        // is_success is fixed at 1, and both param and model must be non-null.
        String subInfo = LogFormatter.joinObjects3(param.getSubscribeId(), 1, 2);
        int seq = model.getItemPosition();
        String moduleId = model.getModuleUuid();
        int moduleSeq = model.getModuleItemPosition();
        String posStr = buildLogParam(seq, moduleId, moduleSeq, model.getResourceId());
        LogManager.logEvent(getContext(), pageName, "vod_collect", subInfo, posStr);
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 3)
                .putParam0("current_media_id", param.getSubscribeId())
                .putParam1("is_success", 1)
                .putParam2("vod_collect_type", "2");
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(Integer.valueOf(seq))
                .setModuleId(moduleId)
                .setModuleSeq(Integer.valueOf(moduleSeq))
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(model.getResourceId());
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "favourite", label, valueData, detail);
    }

    public void resetShownState() {
        // Clearing exposedKeys lets every exposure report again. clearPendingId also drops
        // lastBannerKey, so the next banner is not taken for a repeat.
        exposedKeys.clear();
        clearPendingId();
    }

    public void logRecommendSubscribeShow(int itemPosition, ModuleDataWrapper wrapper, RecommendDramaVodModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        // No dedupe; the subscribed flag is 1 or 0.
        String subInfo = LogFormatter.joinObjects4(model.getUuid(), 1, model.getIsSub() ? 1 : 0, 0);
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_show", subInfo, posStr, logInfo);
    }

    public void logSubscribeButtonClick(MultiBannerModel item) {
        if (item == null) return;
        int subType = item.getSubscribeType();
        String subInfo = LogFormatter.joinObjects3(item.getSubscribeValue(), subType, 1);
        String posStr = buildLogParam(item.getItemPosition(), item.getModuleUuid(), item.getModuleItemPosition(), item.getResourceId());
        LogFormatter.LogJsonBuilder b = LogFormatter.newLogJsonBuilder();
        b.putText("subscribe_banner_id", item.getUuid() + "");
        String btnName;
        // Status 0 means subscribe, tracked with scene 1; any other status is a cancel.
        if (item.getSubscribeStatus() == 0) {
            btnName = "subscribe_btn_click";
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                    .put("subscribe_id", item.getSubscribeValue())
                    .put("subscribe_type", subType)
                    .put("subscribe_scene", 1));
        } else {
            btnName = "subscribe_btn_cancel";
        }
        LogManager.logEventWithExtra(getContext(), pageName, btnName, subInfo, posStr, b.toString());
    }

    public final RouteLogInfo buildRouteInfo(VodThemeListItemModel item) {
        RouteLogInfo info = new RouteLogInfo();
        // The route id comes from resolveTabCode on the vod type, and the log value from the tag
        // vod uuid.
        info.setRouteId(resolveTabCode(item.getVodType()));
        info.setLogValue(item.getTagVodUuid());
        return info;
    }

    public void logLiveClick(int itemPosition, ModuleDataWrapper wrapper, LiveInfoModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        // Target is live uuid, member uuid and -1.
        String liveInfo = LogFormatter.joinObjects3(model.getLiveUuid(), model.getMemberUuid(), "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "live_click", liveInfo, posStr, logInfo);
    }

    public void logRankListEnter(ModuleDataWrapper wrapper) {
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, "-1", wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "more_rank_list_enter_click", "-1", posStr);
        // The parent log gets no seq here.
        MddParentLogCommonBean parent = LogManager.Companion.getParentLogBean(context);
        if (parent != null) {
            parent.setParentCategory(pageName).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }
        // Label with rank tab -1, card behaviour type 1 and second action type 20.
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1);
        label.putParam0("rank_list_tab_id", "-1")
                .setCardBhvTypeToV2("1")
                .setSecondActionTypeToV2(20);
        LogValueJsonData logValueData = createModuleValueData(wrapper);
        reportAction("click", label, logValueData);
    }

    /**
     * Used by logBannerShow for single and paired banners. position is 0, 1 or empty, and
     * isFirstShow is 1 or 0.
     */
    public final void logBannerExposure(MultiBannerModel item, int isFirstShow, int seq, String moduleId, int moduleSeq, String position) {
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(item.getMddUrl(), item.getRedirectType(), item.getRedirectValue(), "");
        String posStr = buildLogParam(seq, moduleId, moduleSeq, item.getResourceId());
        String groupId = item.getExperimentalGroupUuid();
        if (TextUtils.isEmpty(groupId)) groupId = "-1";
        // Same target layout as logBannerClick.
        String bannerInfo = LogFormatter.joinObjects8(item.getUuid(), 4, route.getRouteId(), route.getLogValue(), isFirstShow, item.getRequestLogId(), groupId, item.getDataSourceType());
        LogFormatter.LogJsonBuilder bannerText = LogFormatter.newLogJsonBuilder();
        bannerText.putText("title_1", item.getBigTitle());
        bannerText.putText("title_2", item.getSmallTitle());
        // An empty position leaves banner_position out of the extra, while the JSON label still
        // receives the empty value.
        if (!TextUtils.isEmpty(position)) {
            bannerText.putText("banner_position", position);
        }
        if (!TextUtils.isEmpty(item.getExperimentalGroupName())) {
            bannerText.putText("experimental_group_name", item.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, "banner_show", bannerInfo, posStr, bannerText.toString());
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(item.getUuid()))
                .setBannerType(4)
                .setIsFirstShow(isFirstShow)
                .setIsUniqueId(item.getRequestLogId())
                .setExperimentalGroupId(groupId)
                .setExperimentalGroupName(item.getExperimentalGroupName())
                .setBannerPosition(position)
                .setResourcePosition(item.getDataSourceType());
        LogValueJsonData value = LogFormatter.createLogValue(context);
        value.setSeq(seq)
                .setTabId(tabId)
                .setModuleId(moduleId)
                .setModuleSeq(moduleSeq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(item.getResourceId());
        // The extra builder is appended to the detail.
        LogDetailJsonData detail = LogFormatter.createLogDetail(context).append(bannerText);
        LogManager.recordBaseLog(pageName, "exposure", baseData, value, detail);
    }

    public void logLiveShow(int itemPosition, ModuleDataWrapper wrapper, LiveInfoModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        String liveInfo = LogFormatter.joinObjects3(model.getLiveUuid(), model.getMemberUuid(), "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        // Target is live uuid, member uuid and -1, with logInfo as extra; no dedupe.
        LogManager.logEventWithExtra(getContext(), pageName, "live_show", liveInfo, posStr, logInfo);
    }

    public void logRankListShow(ModuleDataWrapper wrapper) {
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, "-1", wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        // Sends more_rank_list_enter_show on every call, with target -1.
        LogManager.logEvent(getContext(), pageName, "more_rank_list_enter_show", "-1", posStr);
    }

    public void logYearVipCard(int position, List<YearVipAnimCardModuleModel.YearVipPageCardBean> list, ModuleDataWrapper wrapper, boolean isClick, boolean isFirstShow) {
        // An invalid index or a missing year card model stops the event.
        if (!NumberUtils2.isValidIndex(position, list)) return;
        YearVipAnimCardModuleModel model = wrapper.getYearVipCardModel();
        if (model == null) return;
        YearVipAnimCardModuleModel.YearVipPageCardBean bean = list.get(position);
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(bean.getRouteUrl(), bean.getRedirectType(), bean.getRedirectValue(), "");
        // Banner type 7. The module ids come from the card model, not the wrapper.
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(bean.getUuid()))
                .setBannerType(7)
                .setIsFirstShow(isFirstShow ? 1 : 0)
                .setResourcePosition(0);
        LogValueJsonData value = LogFormatter.createLogValue(context);
        // seq is one-based: position 0 logs 1.
        value.setSeq(position + 1)
                .setTabId(tabId)
                .setModuleId(model.getModuleUuid())
                .setModuleSeq(model.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        if (isClick) {
            LogManager.recordTyped2(pageName, "banner_click", baseData, value, detail);
            LogManager.recordBaseLog(pageName, "click", baseData, value, detail);
        } else {
            LogManager.recordTyped2(pageName, "banner_show", baseData, value, detail);
            LogManager.recordBaseLog(pageName, "exposure", baseData, value, detail);
        }
    }


    
    public final void logVipBuyButtonClick(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        VipInterestReceiveModuleModel interestModel = wrapper.getVipInterestReceiveModuleModel();
        if (interestModel == null) {
            return;
        }
        String routeId = "-1";
        String routeParam = "-1";
        // The route comes from the guide info url only; without guide info both values stay -1.
        if (interestModel.getGuideInfo() != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(interestModel.getGuideInfo().getRouteUrl(), "-1", "-1");
            routeId = routeModel.getRouteId();
            routeParam = routeModel.getLogValue();
        }
        // Seven-field label with 23 in the fourth slot and route id and value last.
        String label =  LogFormatter.joinObjects7(-1, -1, -1, 23, -1, routeId, routeParam);
        int moduleItemPosition = wrapper.getItemPosition();
        String moduleUuid = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        // Ten-field position string with -1 as the last field.
        String param = LogFormatter.joinStrings10("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId,
                actualTabId, "-1");
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_click", label, param);

    }

    /**
     * Same fields as logVipBuyButtonClick, sent as vip_buy_btn_show.
     */
    public final void logVipBuyButtonShow(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        VipInterestReceiveModuleModel model = wrapper.getVipInterestReceiveModuleModel();
        if (model == null) {
            return;
        }
        String routeId = "-1";
        String routeParam = "-1";
        if (model.getGuideInfo() != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(model.getGuideInfo().getRouteUrl(), "-1", "-1");
            routeId = routeModel.getRouteId();
            routeParam = routeModel.getLogValue();
        }
        String label =  LogFormatter.joinObjects7(-1, -1, -1, 23, -1, routeId, routeParam);

        int moduleItemPosition = wrapper.getItemPosition();
        String moduleUuid = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        String param = LogFormatter.joinStrings10("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId,
                actualTabId, "-1");
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_show", label, param);
    }

    public void logModuleClick(ModuleDataWrapper wrapper) {
        // Target joins uuid and module type with a comma; reportModuleAction applies no dedupe.
        reportModuleAction(wrapper, "module_click", wrapper.getUuid() + "," + wrapper.getModuleType(), "-1");
    }

    public void logVodClick(int position, ModuleDataWrapper wrapper, VodItemModel itemModel, LogFormatter.LogJsonBuilder params) {
        // A null wrapper or item does nothing, and params must be non-null.
        if (wrapper != null && itemModel != null) {
            String saParam = LogFormatter.joinStrings7(itemModel.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", itemModel.getMetaData(), virtualTabId, actualTabId);
            // Sent through logMonitor rather than logEvent.
            LogManager.logMonitor(getContext(), pageName, "vod_click", saParam, saParam2, params.toString());

            MddParentLogCommonBean mddParentLogCommonBean = LogManager.INSTANCE.getParentLogBean(context);
            if (mddParentLogCommonBean != null) {
                mddParentLogCommonBean.setParentCategory(pageName).setParentSeq(position).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
            }

            // Optional rank-list fields are copied only when present in params.
            Object rankListTabId = params.getObject("rank_list_tab_id");
            Object rankListDetailSeq = params.getObject("rank_list_detail_seq");


            LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, itemModel.getUuid(), itemModel.getVodType())
                    .setCardBhvType("2");
            if (rankListTabId != null) {
                labelData.setRankListTabId(rankListTabId.toString());
            }
            if (rankListDetailSeq != null) {
                labelData.setRankListDetailSeq(rankListDetailSeq.toString());
            }


            LogValueJsonData valueParam = LogFormatter.createLogValue(context)
                    .setTabId(tabId)
                    .setSeq(position)
                    .setModuleId(wrapper.getUuid())
                    .setModuleSeq(wrapper.getModuleItemPosition())
                    .setRcmdId(itemModel.getMetaData())
                    .setVirtualTabId(virtualTabId)
                    .setActualTabId(actualTabId);
            LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(params);
            LogManager.recordBaseLog(pageName, "click", labelData, valueParam, logDetail);
        }
    }

    public void logVodShow(int position, ModuleDataWrapper wrapper, VodItemModel itemModel, String commType, LogFormatter.LogJsonBuilder params) {
        // The key always contains fentaRa_, so it is never empty. The position follows the uuid
        // with no separator.
        String exposure = wrapper.getUuid() + position + "fentaRa_" + commType + "_" + itemModel.getUuid() + "_" + wrapper.getModuleItemPosition();
        if (!TextUtils.isEmpty(exposure)) {
            if (exposedKeys.contains(exposure)) {
                return;
            }
            exposedKeys.add(exposure);
        }

        String saParam = LogFormatter.joinStrings7(itemModel.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
        String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", itemModel.getMetaData(), virtualTabId, actualTabId);
        LogManager.logMonitor(getContext(), pageName, "vod_show", saParam, saParam2, params.toString());

        Object rankListTabId = params.getObject("rank_list_tab_id");
        Object rankListDetailSeq = params.getObject("rank_list_detail_seq");

        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, itemModel.getUuid(), itemModel.getVodType())
                .setCardBhvType("2");
        if (rankListTabId != null) {
            labelData.setRankListTabId(rankListTabId.toString());
        }
        if (rankListDetailSeq != null) {
            labelData.setRankListDetailSeq(rankListDetailSeq.toString());
        }

        LogValueJsonData valueParam = LogFormatter.createLogValue(context)
                .setTabId(tabId).setSeq(position)
                .setModuleId(wrapper.getUuid())
                .setModuleSeq(wrapper.getModuleItemPosition())
                .setRcmdId(itemModel.getMetaData())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(params);
        LogManager.recordBaseLog(pageName, "exposure", labelData, valueParam, logDetail);
    }


    public void logServiceInfoClick(int position, ModuleDataWrapper wrapper, ServiceInfoModel model, String batch) {
        if (wrapper != null && model != null) {
            // Target is uuid, service type and source type, with batch as extra.
            String saParam = LogFormatter.joinObjects3(model.getUuid(), model.getServiceType(), model.getSourceType());
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
            LogManager.logMonitor(getContext(), pageName, "mda_click", saParam, saParam2, batch);
        }
    }

    public void logServiceNoClick(int position, ModuleDataWrapper wrapper, ServiceNoModel model) {
        if (model == null){
            return;
        }
        // Copies the three fields into a temporary info model so the shared path can format it;
        // batch is -1.
        ServiceInfoModel tempModel = new ServiceInfoModel();
        tempModel.setUuid(model.getUuid());
        tempModel.setServiceType(model.getServiceType());
        tempModel.setSourceType(model.getSourceType());
        logServiceInfoClick(position, wrapper, tempModel, "-1");
    }

    public void logServiceInfoShow(int position, ModuleDataWrapper wrapper, ServiceInfoModel model, String batch) {
        if (wrapper != null && model != null) {
            String saParam = LogFormatter.joinObjects3(model.getUuid(), model.getServiceType(), model.getSourceType());
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
            LogManager.logMonitor(getContext(), pageName, "mda_show", saParam, saParam2, batch);
        }
    }

    public void logServiceNoShow(int position, ModuleDataWrapper wrapper, ServiceNoModel model) {
        if (model == null){
            return;
        }
        ServiceInfoModel tempModel = new ServiceInfoModel();
        tempModel.setUuid(model.getUuid());
        tempModel.setServiceType(model.getServiceType());
        tempModel.setSourceType(model.getSourceType());
        logServiceInfoShow(position, wrapper, tempModel, "-1");
    }

    public void logLotteryAwardClick(ModuleDataWrapper wrapper, String moduleName, String batch, Long activityUuid, LotteryAwardRecordModel awardRecordModel, boolean isFirstTry) {
        // Log type 13; moduleName fills the advert id slot and batch the last slot.
        AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(moduleName), -1, -1, "-1", "-1", "-1",
                13, "-1", batch);
        // activityUuid is stored as the experimental group, or -1.
        logBean.setExperimentalGroupUuid(activityUuid != null ? String.valueOf(activityUuid) : "-1");
        logBean.setTabId(tabId);
        logBean.setModuleId(wrapper.getUuid());
        logBean.setModuleSeq(wrapper.getModuleItemPosition());
        logBean.setVirtualTabId(virtualTabId);
        logBean.setActualTabId(actualTabId);
        logBean.setTsVideo(true);
        JsonObject eventVariables = new JsonObject();
        eventVariables.addProperty("click_return", isFirstTry ? 1 : 0);
        // Without an award record both prize fields are -1.
        if (awardRecordModel != null){
            eventVariables.addProperty("draw_prize_uuid", awardRecordModel.getPrizeUuid());
            eventVariables.addProperty("draw_prize_type", awardRecordModel.getPrizeType());
        }else {
            eventVariables.addProperty("draw_prize_uuid", -1);
            eventVariables.addProperty("draw_prize_type", -1);
        }
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context, pageName, logBean, "-1", eventVariables.toString(), false);

        reportExclusiveBenefitClick(wrapper);
    }

    public final int theaterDataType(TheaterModuleModel.TheaterContentBean contentBean) {
        // Maps 2 to 2, 1 to 1, and null, 0 or any other value to -1.
        int type = -1;
        if (contentBean == null) {
            type = -1;
        } else if (contentBean.getDataType() == 2) {
            type = 2;
        } else if (contentBean.getDataType() == 1) {
            type = 1;
        } else {
            type = -1;
        }
        return type;
    }

    public void logYearVipCardEvent(ModuleDataWrapper wrapper, boolean isClick) {
        if (wrapper == null || wrapper.getYearVipCardModel() == null) {
            return;
        }
        YearVipAnimCardModuleModel yearVipCardModel = wrapper.getYearVipCardModel();
        RouteLogInfo routeModel = MddRouter.buildLogInfoDetailed(yearVipCardModel.getRouteUrl(), yearVipCardModel.getRedirectType(), yearVipCardModel.getRedirectValue(), "");
        // The label uses PARAM_0 to PARAM_2 keys with route id and value from the card's url and
        // redirect fields.
        LogLabelJsonData labelJsonData = LogLabelJsonData.create(3)
                .putParam0("PARAM_0", yearVipCardModel.getUuid())
                .putParam1("PARAM_1", routeModel.getRouteId())
                .putParam2("PARAM_2", routeModel.getLogValue());
        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context)
                .setTabId(tabId).setModuleId(yearVipCardModel.getModuleUuid())
                .setModuleSeq(yearVipCardModel.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
        if (isClick){
            LogManager.recordDotLog(pageName, "vip_starlight_card_click", labelJsonData, valueJsonData, detailJsonData);
        }else {
            LogManager.recordDotLog(pageName, "vip_starlight_card_show", labelJsonData, valueJsonData, detailJsonData);
        }
        //购买按钮日志
        if (TextUtils.equals(routeModel.getRouteId(), "1019") ||
                TextUtils.equals(routeModel.getRouteId(), "1053") ||
                yearVipCardModel.getRedirectType() == 17){
            // Sent only when the route id is 1019 or 1053, or the redirect type is 17; the label's
            // fourth param is 37.
            LogLabelJsonData buyLabelJsonData = LogLabelJsonData.create(7)
                    .putParam0("PARAM_0", yearVipCardModel.getUuid())
                    .putParam1("PARAM_1", -1)
                    .putParam2("PARAM_2", -1)
                    .putParam3("PARAM_3", 37)
                    .putParam4("PARAM_4", -1)
                    .putParam5("PARAM_5", routeModel.getRouteId())
                    .putParam6("PARAM_6", routeModel.getLogValue());
            if (isClick){
                LogManager.recordDotLog(pageName, "vip_buy_btn_click", buyLabelJsonData, valueJsonData, detailJsonData);
            }else {
                LogManager.recordDotLog(pageName, "vip_buy_btn_show", buyLabelJsonData, valueJsonData, detailJsonData);
            }
        }

    }

    public void logSignBuyButtonClick(ModuleDataWrapper wrapper) {

        // Positions start at -1, and the task model is taken from the wrapper when present. The
        // wrapper must be non-null.
        int modulePosition = -1;
        String moduleUuid = "-1";
        int moduleItemPosition = -1;
        VipModuleSignTaskModel model = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getItemPosition();
            modulePosition = wrapper.getModuleItemPosition();
            moduleUuid = wrapper.getUuid();
            model = wrapper.getVipModuleSignTaskModel();
        }
        int subTaskRedirectType = -1;
        String routeId = "-1";
        String logValue = "-1";
        // getCurrentSignConfig receives the model, which is null when the wrapper has no task
        // model.
        VipModuleSignConfigItem configItem = VipModuleSignTaskView.getCurrentSignConfig(model);
        if (configItem != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(configItem.getBtnRedirectRoute(), configItem.getBtnRedirectType(),
                    configItem.getBtnRedirectValue());
            if (routeModel != null) {
                routeId = String.valueOf(routeModel.getRouteId());
                logValue = String.valueOf(routeModel.getLogValue());
            }
        }

        // subTaskRedirectType stays -1, and the label has 21 in the fourth slot.
        String saParam = LogFormatter.joinObjects7(subTaskRedirectType, -1, -1, 21, -1, routeId, logValue);
        // The nested sign wrapper overrides the positions, but the config above was read from the
        // outer model only.
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_click", saParam, param);
    }

    public void logSignBuyButtonShow(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        int moduleItemPosition = -1;
        int modulePosition = -1;
        String moduleUuid = null;
        VipModuleSignTaskModel model = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getItemPosition();
            modulePosition = wrapper.getModuleItemPosition();
            moduleUuid = wrapper.getUuid();
            model = wrapper.getVipModuleSignTaskModel();
        }
        int subTaskRedirectType = -1;
        String routeId = "-1";
        String logValue = "-1";
        VipModuleSignConfigItem configItem = VipModuleSignTaskView.getCurrentSignConfig(model);
        if (configItem != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(configItem.getBtnRedirectRoute(), configItem.getBtnRedirectType(),
                    configItem.getBtnRedirectValue());
            if (routeModel != null) {
                routeId = String.valueOf(routeModel.getRouteId());
                logValue = String.valueOf(routeModel.getLogValue());
            }

        }

        String saParam = LogFormatter.joinObjects7(subTaskRedirectType, -1, -1, 21, -1, routeId, logValue);
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_show", saParam, param);
    }

    public void logSignModuleClick(ModuleDataWrapper wrapper) {
        int modulePosition = -1;
        int moduleItemPosition = -1;
        String moduleUuid = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            modulePosition = wrapper.getModuleItemPosition();
            moduleItemPosition = wrapper.getItemPosition();
            moduleUuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        // Module type 36 here, while reportModuleClick uses 35.
        String saParam = LogFormatter.joinObjects2(moduleUuid, 36);
        String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition),
                moduleUuid, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "module_click", saParam, saParam2);
    }

    public void logSignClick(ModuleDataWrapper wrapper) {

        int modulePosition = -1;
        int moduleItemPosition = -1;
        String moduleUuid = "-1";
        // A new vip card wrapper also supplies positions.
        if (wrapper.getVipModuleSignTaskModel() != null || wrapper.getNewVipCardModuleModel() != null) {
            modulePosition = wrapper.getModuleItemPosition();
            moduleItemPosition = wrapper.getItemPosition();
            moduleUuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition),
                moduleUuid, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "sign_click", "-1", param);
    }

    public void logRankListBannerShow(ModuleDataWrapper wrapper, String listUuid, String rankSquareIndex) {
        // The key always ends in _banner, so it is never empty.
        String exposure = wrapper.getUuid() + "_" + listUuid + "_" +
                rankSquareIndex + "_banner";
        if (!TextUtils.isEmpty(exposure)) {
            if (exposedKeys.contains(exposure)) {
                return;
            }
            exposedKeys.add(exposure);
        }

        String moduleId = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        String param = LogFormatter.joinStrings9Padded("-1", tabId, rankSquareIndex,
                moduleId, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rank_list_banner_show", listUuid, param);
        LogLabelJsonData labelDataJsonData = LogFormatter.createLogLabel(context, 1)
                .putParam0("rank_list_tab_id", listUuid)
                .setCardBhvTypeToV2("1");
        labelDataJsonData.setSecondActionTypeToV2(21);

        // The string index is parsed for seq, e.g. "12" gives 12 and a non-numeric value gives -1.
        LogValueJsonData valueParam = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(NumberUtils2.parseIntWithFallback(rankSquareIndex, -1))
                .setModuleId(wrapper.getUuid())
                .setModuleSeq(wrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "exposure", labelDataJsonData, valueParam, logDetail);
    }

    public void logRankListBannerClick(ModuleDataWrapper wrapper, String listUuid, String rankSquareIndex) {
        String moduleId = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        String param = LogFormatter.joinStrings9Padded("-1", tabId, rankSquareIndex,
                moduleId, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rank_list_banner_click", listUuid, param);

        // The parent log gets no seq here.
        MddParentLogCommonBean mddParentLogCommonBean = LogManager.INSTANCE.getParentLogBean(context);
        if (mddParentLogCommonBean != null) {
            mddParentLogCommonBean.setParentCategory(pageName).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }

        reportAction(
                "click",
                LogFormatter.createLogLabel(context, 1).putParam0("rank_list_tab_id", listUuid)
                        .setCardBhvTypeToV2("1").setSecondActionTypeToV2(21),
                createModuleValueData(wrapper)
        );
    }

    public final String buildLogParam(int itemPosition, String moduleUuid, int modulePosition, String extra) {
        // Fields in order: -1, tab id, item position, module uuid, module position, -1, -1,
        // virtual tab, actual tab, extra. E.g. (3, m1, 2, r9) puts 3, m1, 2 and r9 in those slots.
        return LogFormatter.joinStrings10("-1", tabId, String.valueOf(itemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId, extra);
    }


    public void reportThemeShow(ModuleDataWrapper wrapper, String themeId, String seq) {
        // reportEvent dedupes on uuid_themeId, and seq rides in its sequence slot. Its early
        // return gates only the string event, so the exposure below is sent on every call.
        reportEvent(wrapper, wrapper.getUuid() + "_" + themeId, "vod_theme_show", themeId + ",-1", seq);
        com.veldato.maiduidui.log.model.dot.LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
            .putParam0("pthi_uuid", themeId.toString())
            .setSecondActionTypeToV2(4)
            .putParam1("advert_id", "-1").setCardBhvTypeToV2("1");
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
            .setSeq(seq).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogManager.recordBaseLog(pageName, "exposure", label, value, LogFormatter.createLogDetail(context));
    }


    public void reportModuleClick(ModuleDataWrapper wrapper) {
        String uuid = null;
        VipModuleSignTaskModel vipSignModel = wrapper.getVipModuleSignTaskModel();
        int moduleItemPosition = -1;
        int itemPosition = -1;
        if (vipSignModel != null) {
            moduleItemPosition = wrapper.getModuleItemPosition();
            itemPosition = wrapper.getItemPosition();
            uuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null && wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            itemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            uuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        // Target joins uuid with module type 35; the nested sign wrapper overrides the positions.
        String event_id = LogFormatter.joinObjects2(uuid, 35);
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "module_click", event_id, event_param);
    }

    public void reportThemeClick(ModuleDataWrapper wrapper, String themeId, String seq) {
        String event_id = "";
        // With an empty event id, neither reportEvent nor logDataOnce dedupes, so every click
        // sends both records.
        reportEvent(wrapper, event_id, "vod_theme_click", themeId + ",-1", seq);

        MddParentLogCommonBean bean = LogManager.Companion.getCommonBean(context);
        if (bean != null) {
            // seq is parsed for the parent log, -1 when not numeric.
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(seq, -1)).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("pthi_uuid", themeId).putParam1("advert_id", -1).setCardBhvTypeToV2("1")
                .setSecondActionTypeToV2(4);
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
                .setSeq(Integer.valueOf(NumberUtils2.parseIntWithFallback(seq, -1))).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        logDataOnce(event_id, "click", label, value);
    }

    /**
     * 瀑布流 tab 点击
     */
    public void reportWaterfallTabClick(ModuleDataWrapper wrapper, int pageIndex, long jumpDataId, int tabType, long tabId) {
        if (wrapper == null) {
            return;
        }

        // 扩展字段结构
        // {
        //  "waterfall_tab_type": int,
        //  "waterfall_tab_id": long
        // }
        String ext_info = LogFormatter.newLogJsonBuilder()
                .putInt("waterfall_tab_type", tabType)
                .putLong("waterfall_tab_id", tabId)
                .toString();
        // The tabId parameter shadows the field, so this.tabId supplies the page tab; the
        // parameter goes only into the extra JSON. pageIndex is logged one-based.
        String event_param = LogFormatter.joinStrings9Padded("-1", this.tabId, String.valueOf(pageIndex + 1), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExt(getContext(), pageName, "waterfall_tab_click", String.valueOf(jumpDataId), event_param, ext_info);
    }

    public void reportModuleIconClick(ModuleDataWrapper wrapper, String typeId, String dataId, String route) {
        reportModuleAction(wrapper, "module_icon_click", typeId, dataId);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(route, "", "");

        MddParentLogCommonBean bean = LogManager.Companion.getCommonBean(context);
        if (bean != null) {
            // dataId is parsed as the parent seq, -1 when not numeric.
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(dataId, -1)).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }

        // The value's seq is replaced by the dataId string.
        reportAction("click",
                LogFormatter.createLogLabel(context, 3)
                        .putParam0("icon_id", typeId)
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId())
                        .setSecondActionTypeToV2(12)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo)),
                createModuleValueData(wrapper).setSeq(dataId));
    }

    /**
     * 关注Item气泡取消
     */
    public void reportLiveTipsCancel(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        // Target is live uuid and member uuid. The position uses -1 for the module and module seq;
        // only the item position is real.
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_cancel",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    public final boolean isVipTabCode(String tabCode) {
        // True only for route ids 1020, 1004 and 1050.
        return TextUtils.equals(tabCode, "1020") || TextUtils.equals(tabCode, "1004") ||
            TextUtils.equals(tabCode, "1050");
    }

    public void reportModuleIconShow(ModuleDataWrapper wrapper, String typeId, String dataId, String seq) {
        if (checkAndMarkShown(wrapper.getUuid() + "_" + typeId)) {
            return;
        }
        reportModuleAction(wrapper, "module_icon_show", typeId, seq);
        // dataId is read as a route url here, while seq is the sequence.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(dataId, "", "", "");
        reportAction("exposure",
                LogFormatter.createLogLabel(context, 3)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                        .setSecondActionTypeToV2(12)
                        .putParam0("icon_id", typeId)
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId()),
                createModuleValueData(wrapper).setSeq(seq));
    }

    /**
     * 关注Item气泡点击
     */
    public void reportLiveTipsClick(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_click",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    /**
     * 签到任务详情入口点击
     */
    public void reportSignDetailClick(ModuleDataWrapper wrapper, FollowUpModuleModel model) {
        if (model == null) {
            return;
        }
        if (ListUtils.isEmpty(model.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel currentLadderMission = model.getLadderMissionList().get(0);
        if (model.getToDayGoldenPhrases() == null) {
            return;
        }

        // module_click with target type 1059 and the activity pool uuid, then the typed
        // detail-page click.
        reportFollowUpClick(wrapper, "1059", String.valueOf(wrapper.getTorveTiaUuid()));

        String event_key = "go_sign_detail_page_click";
        LogLabelJsonData label = LogLabelJsonData.create(3);
        label.putParam0("mission_uuid", currentLadderMission.getMissionUuid());
        label.putParam1("mission_type", currentLadderMission.getType());
        label.putParam2("activity_pool_uuid", wrapper.getTorveTiaUuid());

        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();

        LogManager.recordTyped2(pageName, event_key, label, value, detail);
    }

    public void reportVipBuyClick(String moduleId, int moduleItemPosition, int itemPosition, int dataUuid, String virtualTabId, String actualTabId) {
        // The parameters virtualTabId and actualTabId shadow the fields: the label uses the
        // parameters, the position string uses this.virtualTabId and this.actualTabId.
        String event_id = LogFormatter.joinObjects7(-1, -1, -1, dataUuid, -1, virtualTabId, actualTabId);
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleId, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
        LogManager.logEvent(context, pageName, "vip_buy_btn_click", event_id, event_param);
    }

    /**
     * 关注Item气泡曝光
     */
    public void reportLiveTipsShow(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        // Deduplicated per live uuid; click and cancel are not.
        String key = "follow_live_" + item.getLiveUuid();
        if (exposedKeys.contains(key)) {
            return;
        }
        exposedKeys.add(key);
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_show",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    /**
     * 金句奖励领取点击
     */
    public void reportPrizeClick(ModuleDataWrapper wrapper, FollowUpModuleModel model) {
        if (model == null) {
            return;
        }
        if (ListUtils.isEmpty(model.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel currentLadderMission = model.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel goldenPhrases = model.getToDayGoldenPhrases();
        if (goldenPhrases == null) {
            return;
        }
        // Ladder uuids with status 2 are joined with underscores, e.g. 5 (status 2), 6 (status 1),
        // 7 (status 2) give 5_7; none gives -1.
        StringBuilder ladderMissionIds = new StringBuilder();
        for (FollowUpModuleModel.LadderMissionModel it : model.getLadderMissionList()) {
            if (it.getLadderInfo() == null) {
                continue;
            }
            if (it.getLadderInfo().getMissionStatus() == null) {
                continue;
            }
            if (it.getLadderInfo().getMissionStatus() == 2) {
                ladderMissionIds.append(it.getLadderInfo().getLadderUuid()).append("_");
            }
        }
        if (ladderMissionIds.length() == 0) {
            ladderMissionIds.append("-1");
        } else {
            // Drops the trailing underscore.
            ladderMissionIds.deleteCharAt(ladderMissionIds.length() - 1);
        }

        // module_click with target 1060 and the golden phrase uuid, or -1.
        reportFollowUpClick(wrapper, "1060", String.valueOf((goldenPhrases.getGoldenPhrasesUuid() != null) ? goldenPhrases.getGoldenPhrasesUuid().longValue() : -1L));

        String event_key = "get_prize_click";
        LogLabelJsonData label = LogLabelJsonData.create(3);
        label.putParam0("mission_uuid", currentLadderMission.getMissionUuid());
        label.putParam1("mission_type", currentLadderMission.getType());
        label.putParam2("ladder_mission_uuid", ladderMissionIds.toString());

        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();

        LogManager.recordTyped2(pageName, event_key, label, value, detail);
    }

    public void reportVipBuyShow(String moduleId, int moduleItemPosition, int itemPosition, int dataUuid, String virtualTabId, String actualTabId) {
        // Same layout as the six-argument reportVipBuyClick, named vip_buy_btn_show.
        String event_id = LogFormatter.joinObjects7(-1, -1, -1, dataUuid, -1, virtualTabId, actualTabId);
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleId, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
        LogManager.logEvent(context, pageName, "vip_buy_btn_show", event_id, event_param);
    }

    /**
     * 展开收起点击上报
     *
     * @param wrapper 数据包裹
     * @param isOpen  展开为true
     */
    public void reportPageToggle(ModuleDataWrapper wrapper, boolean isOpen) {
        String event_key = isOpen ? "page_open_click" : "page_close_click";

        String uuid = "-1";
        int moduleItemPosition = -1;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getModuleItemPosition();
            uuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null && wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            uuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        // moduleItemPosition fills both the sequence and module-seq slots.
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, event_key, "-1", event_param);
    }

    public void reportModuleShow2(ModuleDataWrapper wrapper) {
        // The key is the bare module uuid, shared with the other module-level dedupe.
        reportEvent(wrapper, wrapper.getUuid(), "module_show", wrapper.getUuid() + "," + wrapper.getModuleType(), "-1");
    }

//  剧场榜单
    public void reportMoreRankEnter(boolean isShow, TheaterModuleModel.TheaterContentBean model, ModuleDataWrapper wrapper) {
        if (model == null || wrapper == null) {
            return;
        }
        // Exposures dedupe on module position, uuid and data uuid; clicks always log.
        if (isShow) {
            String key = String.format("theater_rank_more_tab_%s_%s_%s", wrapper.getModuleItemPosition(), wrapper.getUuid(), model.getDataUuid());
            if (exposedKeys.contains(key)) {
                return;
            }
            exposedKeys.add(key);
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(20)
                .setCardBhvTypeToV2("1")
                .putParam0("tab_id", model.getDataUuid() + "");
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        if (isShow) {
            // 大字段曝光
            LogManager.recordTyped2(pageName, "more_rank_list_enter_show", label, value, detail);
            // 基础hands曝光
            LogManager.recordBaseLog(pageName, "exposure", label, value, detail);
        } else {
            // 大字段点击
            LogManager.recordTyped2(pageName, "more_rank_list_enter_click", label, value, detail);
            // 基础hands点击
            LogManager.recordBaseLog(pageName, "click", label, value, detail);
        }
    }

    /**
     * 主题banner点击
     */
    public void reportThemeBannerClick(ModuleDataWrapper wrapper, CollectionVodModuleBean model, String position) {
        // The caller's position string goes straight into the sequence slot, and is parsed to int
        // for the parent log and the JSON seq.
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, position, wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "vod_theme_banner_click",
                String.format("%s,%s", model.getVodThemeUuid(), "-1"), event_param);

        MddParentLogCommonBean bean = LogManager.Companion.getCommonBean(context);
        if (bean != null) {
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(position, -1)).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
        }

        reportAction("click",
                LogFormatter.createLogLabel(context, 1).putParam0("pthi_uuid", String.valueOf(model.getVodThemeUuid()))
                        .setCardBhvTypeToV2("1").setSecondActionTypeToV2(5),
                LogFormatter.createLogValue(context).setTabId(tabId)
                        .setSeq(Integer.valueOf(NumberUtils2.parseIntWithFallback(position, -1))).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId));
    }


    /**
     * 剧场 - 榜单 - 榜单tab - 点击
     */
    public void reportRankTabClick(ModuleDataWrapper wrapper, String tabId, String seq) {
        // The tabId parameter shadows the field: it is the rank tab id used as type id and label
        // param, while createModuleValueData reads the page tab through getTabId.
        reportModuleAction(wrapper, "rank_list_tab_click", tabId, seq);
        reportAction("click",
            LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(11).putParam0("rank_list_tab_id", tabId).setCardBhvTypeToV2("1"),
            createModuleValueData(wrapper).setSeq(seq));
    }

    /**
     * 剧场 - 榜单 - 榜单tab - 曝光/点击
     */
    public void reportRankTab(boolean isShow, int position, TheaterModuleModel.TheaterContentBean model, ModuleDataWrapper wrapper) {
        if (model == null || wrapper == null) {
            return;
        }
        if (isShow) {
            String key = String.format("theater_rank_tab_%s_%s_%s", position, wrapper.getUuid(), model.getDataUuid());
            if (exposedKeys.contains(key)) {
                return;
            }
            exposedKeys.add(key);
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
            .putParam0("rank_list_tab_id", model.getDataUuid())
            .setSecondActionTypeToV2(11)
            .setCardBhvTypeToV2("1");
        // position is zero-based and logged one-based.
        LogValueJsonData value = LogFormatter.createLogValue(context).setTabId(tabId)
            .setSeq(position + 1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context)
            .putObjV1("rank_list_tab_name", model.getName());
        if (isShow) {
            // 大字段曝光
            LogManager.recordTyped2(pageName, "rank_list_tab_show", label, value, detail);
            // 基础hands曝光
            LogManager.recordBaseLog(pageName, "exposure", label, value, detail);
        } else {
            // 大字段点击
            LogManager.recordTyped2(pageName, "rank_list_tab_click", label, value, detail);
            // 基础hands点击
            LogManager.recordBaseLog(pageName, "click", label, value, detail);
        }
    }

    public void clearPendingId() {
        // Lets the next banner report even if its key matches the last one.
        lastBannerKey = null;
    }

    public void reportModuleAction(ModuleDataWrapper wrapper, String event_key, String typeId, String dataId) {
        // An empty event code means no dedupe.
        reportEvent(wrapper, "", event_key, typeId, dataId);
    }

    /**
     * 上报 actions 数据
     */
    public void reportAction(final String actionId,
                             final LogBaseJsonData label,
                             final LogBaseJsonData value) {
        // An empty key means no dedupe, and a fresh detail is attached.
        logDataOnce("", actionId, label, value);
    }

    //============================ Setter =============================

    public void setActualTabId3(String actualTabId) {
        this.actualTabId = actualTabId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCategory(String pageName) {
        this.pageName = pageName;
    }

    public void setTabId6(String tabId) {
        this.tabId = tabId;
    }

    public void setVirtualTabId3(String virtualTabId) {
        this.virtualTabId = virtualTabId;
    }

    public void reportItemEvent(ModuleDataWrapper dataWrapper, String param0, String logname) {
        // Delegates to LantaTiaLogger, passing this reporter along.
        LantaTiaLogger.INSTANCE.reportRevealClick(this, dataWrapper, param0, logname);
    }

    public void onSignTipsCancel(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        // isVip is passed as isConfirm, so true blanks the route fields.
        reportMissionPopShow(wrapper, item, "sign_success_tips_cancel", isVip);
    }

    public void reportItemEventSwapped(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        // param2 is passed before logname here, unlike reportItemEventExtra.
        LantaTiaLogger.INSTANCE.reportRevealItemClick(this, dataWrapper, param0, param2, logname);
    }

    public void onSignTipsClick(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        reportMissionPopShow(wrapper, item, "sign_success_tips_click", isVip);
    }

    public void reportItemEventExtra(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        LantaTiaLogger.INSTANCE.reportRevealItemShow(this, dataWrapper, param0, logname, param2);
    }

    public void reportItemEventBasic(ModuleDataWrapper dataWrapper, String param0, String logname) {
        LantaTiaLogger.INSTANCE.reportSecondaryRevealClick(this, dataWrapper, param0, logname);
    }

    public void onSignTipsShow(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        reportMissionPopShow(wrapper, item, "sign_success_tips_show", isVip);
    }

    public void reportItemEventDetail(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        LantaTiaLogger.INSTANCE.reportSecondaryRevealItemClick(this, dataWrapper, param0, logname, param2);
    }

    public void reportItemEventTyped(ModuleDataWrapper dataWrapper, String logname, String param0, String param1) {
        LantaTiaLogger.INSTANCE.reportSecondaryItemShow(this, dataWrapper, logname, param0, param1);
    }

    public void reportItemEventCompact(ModuleDataWrapper dataWrapper, String param0, String logname) {
        LantaTiaLogger.INSTANCE.reportRevealShow(this, dataWrapper, param0, logname);
    }

    public void reportItemEventPlain(ModuleDataWrapper dataWrapper, String param0, String logname) {
        LantaTiaLogger.INSTANCE.reportSecondaryShow(this, dataWrapper, param0, logname);
    }

    public void reportLiveShow(int seq, ModuleDataWrapper dataWrapper, LiveInfoModel item) {
        reportLiveShow(seq, dataWrapper, item, "-1");
    }

    public void reportLiveClick(int seq, ModuleDataWrapper dataWrapper, LiveInfoModel item) {
        reportLiveClick(seq, dataWrapper, item, "-1");
    }

    public void reportVideoShow(int seq, ModuleDataWrapper dataWrapper, VideoContentModel item) {
        logVodShow(seq, dataWrapper, item, "-1");
    }

    public void reportVideoClick(int seq, ModuleDataWrapper dataWrapper, VideoContentModel item) {
        logVodClick(seq, dataWrapper, item, "-1");
    }

    @Override
    public Context getContext() {
        // Falls back to the superclass context when none was given.
        return context == null ? super.getContext() : context;
    }

    // ========= accessors =====================

    public String getActualTabId() {
        return actualTabId;
    }

    public String getCategory() {
        return pageName;
    }

    public String getTabId() {
        return tabId;
    }

    public final String resolveTabCode(int tabId) {
        // Vod type 6 maps to 1050 directly; everything else goes through MddRouter.mapRouteId.
        if (tabId == 6) {
            return "1050";
        }
        return MddRouter.mapRouteId(tabId);
    }

    public List<String> getSeenKeys() {
        // Returns the live list, not a copy, so a caller's changes alter what counts as already
        // shown.
        return exposedKeys;
    }

    public String getVirtualTabId() {
        return virtualTabId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // ========= utils =====================

    public final boolean isSubscribeUp(MultiBannerModel item) {
        // Zero means no time set and gives false; e.g. up time 1000 with now 2000 gives true.
        boolean alreadyScheduled = System.currentTimeMillis() > item.getSubscribeUpTime() && item.getSubscribeUpTime() != 0L;
        return alreadyScheduled;
    }

    /**
     * Dialog listener holding a reporter, wrapper and sign model, forwarding route clicks as
     * sign_success_tips_click events.
     */
    public static class SignSuccessClickListener implements VipSignInSuccessDialog.ClickRouteListener {

        public ModuleLogReporter presenter;

        public ModuleDataWrapper wrapper;
        public TaskSignModel model;

        public SignSuccessClickListener(ModuleLogReporter presenter, ModuleDataWrapper wrapper, TaskSignModel model) {
            this.presenter = presenter;
            this.wrapper = wrapper;
            this.model = model;
        }

        @Override
        public void onRouteClick(boolean isVip) {
            // isVip reaches reportMissionPopShow as isConfirm, so true blanks the route fields.
            presenter.onSignTipsClick(wrapper, model, isVip);
        }
    }
}
