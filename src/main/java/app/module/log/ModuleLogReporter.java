package app.module.log;

import android.content.Context;
import android.text.TextUtils;
import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import app.analytics.LogManager;
import app.callback.BooleanCallback;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogHelper;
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

/**
 * 模块埋点上报
 */
public class ModuleLogReporter extends ContextProvider {

    /**
     * 签到结果回调，转交给 reportSignResult
     */
    public static class SignResultCallback implements BooleanCallback {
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
            // Passes the sign result on together with the wrapper and model captured when the sign
            // request was made.
            reporter.reportSignResult(wrapper, model, success);
        }
    }

    public Context context;

    public String tabId;
    public String virtualTabId;
    public String actualTabId;
    public String pageName;

    public boolean enabled;

    // 曝光记录：记录已埋点的曝光项，避免重复上报
    public final List<String> exposedKeys = new ArrayList<>();

    public String cachedValue = null;
    public long lastTimestamp = 0L;

    public final VipModuleSignTaskView.SignTaskListener signTaskListener = new VipModuleSignTaskView.SignTaskListener() {
        @Override
        public void onSignClick(ModuleDataWrapper wrapper) {
            // Sign clicks are only reported for a logged-in user. Task click, show and state
            // changes are reported regardless.
            if (UserSession.isLoggedIn()) {
                ModuleLogReporter.this.reportSignClick(wrapper);
            }
        }

        @Override
        public void onTaskClick(ModuleDataWrapper wrapper) {
            ModuleLogReporter.this.reportTaskClick(wrapper);
        }

        @Override
        public void onTaskShow(ModuleDataWrapper wrapper) {
            ModuleLogReporter.this.reportTaskShow(wrapper);
        }

        @Override
        public void onSignStateChanged(ModuleDataWrapper wrapper, boolean state) {
            ModuleLogReporter.this.reportSignState(wrapper, state);
        }
    };

    public final VipModuleInterestReceiveView.InterestReceiveListener interestReceiveListener;

    public ModuleLogReporter(Context context) {
        // The listener is set before the null check, so it exists even when context is null. In
        // that case the context field stays null.
        ModuleLogReporter reporter = this;
        interestReceiveListener = wrapper -> reporter.reportInterestReceive(wrapper);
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
        // The key joins module uuid, theme uuid and moduleTabId, so the same banner under a
        // different switcher tab is exposed again. A key already in exposedKeys suppresses both
        // the old and the v2 event below.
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
        LogManager.logEvent(getContext(), pageName, "vod_theme_banner_show",
                String.format("%s,%s", collectionVodModuleBean.getVodThemeUuid(), "-1"), vegaLogExtra);
        // ===== v2双埋点 =====
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("pthi_uuid", String.valueOf(collectionVodModuleBean.getVodThemeUuid()))
                .setSecondActionTypeToV2(5)
                .setCardBhvTypeToV2("1");

        //值对象
        LogValueJsonData logValue = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleTabId)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        //附带的详情对象
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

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
        // The key here is module uuid plus tab uuid only; moduleTabId is not part of it.
        if (checkAndMarkShown(module.getUuid() + "_" + pthiUuid)) return;

        // 老埋点
        reportModuleAction(module, "rank_list_tab_show", pthiUuid, moduleTabId);
        // v2 双埋点
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
                .setSecondActionTypeToV2(11)
                .putParam0("rank_list_tab_id", pthiUuid)
                .setCardBhvTypeToV2("1");
        LogValueJsonData logValue = createModuleValueData(module)
                .setSeq(moduleTabId);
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
        // Null module, item or theater bean drops the event entirely. Only exposures are
        // deduplicated; clicks are reported every time.
        if (module == null || model == null || theaterBean == null) return;

        if (visible) {
            // Key order is ranking, moduleTabId, module uuid, vod uuid, e.g. ranking 3, tab 1,
            // module "m1", vod "v9" gives "theater_3_1_m1_v9". The same vod at another rank or tab
            // counts as a new exposure.
            String exposureKey = String.format("theater_%s_%s_%s_%s", ranking, moduleTabId, module.getUuid(), model.getTagVodUuid());
            if (exposedKeys.contains(exposureKey)) return;
            exposedKeys.add(exposureKey);
        }

        LogVodShowClickLabelData label = LogVodShowClickLabelData.createDef(context, model.getTagVodUuid(), model.getVodType())
                .setCardBhvType("2")
                .setRankListTabId(String.valueOf(theaterBean.getDataUuid()))
                .setRankListDetailSeq(moduleTabId);

        LogValueJsonData logValue = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleTabId)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setStyle(ActionCodes.CODE_STATUS_20)
                .setRcmdId(model.getMetaData())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context)
                .putObjV1("rank_list_tab_id", theaterBean.getDataUuid())
                .putObjV1("rank_list_detail_seq", moduleTabId)
                .putObjV1("rank_list_tab_name", theaterBean.getName())
                .putObjV1("title_1", model.getName());

        // Each branch sends two records built from the same label, value and detail objects: the
        // typed vod_show/vod_click event and the base exposure/click event.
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
        // Null module or item reports nothing, including the parent context below.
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
        String vegaLogExtra2 = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(moduleSeq),
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        // The caller's vegaLogExtra is sent here and appended again to the v2 detail below.
        LogManager.logEventExtra(getContext(), pageName, "click", vegaLogExtraParams, vegaLogExtra2, vegaLogExtra);

        // When a parent bean exists, it takes this click's page, module seq, module id and actual
        // tab. Without one, the click is still logged.
        MddParentLogCommonBean commonBean = ParentLogHelper.INSTANCE.getParentBean(context);
        if(commonBean!=null){
            commonBean.setParentCategory(pageName).setParentSeq(moduleSeq).setParentModuleId(module.getUuid())
                    .setParentActualTabId(actualTabId).begin();
        }

        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, model.getTagVodUuid(), model.getVodType())
                .setRankListTabId(pthiUuid)
                .setRankListDetailSeq(detailSeq)
                .setPthiUuid(pthiUuid)
                .setCardBhvType("2");

        LogValueJsonData logValue = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(vegaLogExtra);

        LogManager.recordBaseLog(pageName, "click", label, logValue, logDetail);

    }

    /**
     * 合集模块：更多热播点击（more_live_click）
     */
    public void reportMoreLiveClick(ModuleDataWrapper module) {
        // Only the old event is sent for this click, with no v2 record and no dedupe.
        String vegaLogExtraParams = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                "-1",
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        LogManager.logEvent(getContext(), pageName, "more_live_click", "-1", vegaLogExtraParams);
    }

    /**
     * 合集模块：榜单节目曝光（vod_show）
     */
    public void exposeRankListItem(int moduleSeq, ModuleDataWrapper module,
                                   VodThemeListItemModel model, String pthiUuid, LogFormatter.LogJsonBuilder extParams) {

        // No null guard here: module, model and extParams must be non-null. The key includes
        // moduleSeq and the tab uuid, so switching tabs re-exposes the same vod.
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
        LogManager.logEventExtra(getContext(), pageName, "vod_show", vegaLogExtra, vegaLogExtra2, extParams.toString());

        // Both fields are optional in extParams; the label only gets them when present, otherwise
        // the label keeps its createDef values.
        Object rankTabId = extParams.getObject("rank_list_tab_id");
        Object rankDetailSeq = extParams.getObject("rank_list_detail_seq");

        LogVodShowClickLabelData label = LogVodShowClickLabelData
                .createDef(context, model.getTagVodUuid(), model.getVodType())
                .setCardBhvType("2")
                .setPthiUuid(pthiUuid);

        if (rankTabId != null) label.setRankListTabId(rankTabId.toString());
        if (rankDetailSeq != null) label.setRankListDetailSeq(rankDetailSeq.toString());

        LogValueJsonData logValue = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(module.getUuid())
                .setModuleSeq(module.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        // extParams goes into both the old event, as its string form, and the v2 detail object.
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(extParams);

        LogManager.recordBaseLog(pageName, "exposure", label, logValue, logDetail);

    }


    /**
     * 合集模块：更多点击（more_mda_click）
     */
    public void reportMoreMdaClick(ModuleDataWrapper module) {
        // Like reportMoreLiveClick, only the old event is sent, once per call.
        String vegaLogExtraParams = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                "-1",
                module.getUuid(),
                String.valueOf(module.getModuleItemPosition()),
                "-1", "-1",
                virtualTabId, actualTabId
        );
        LogManager.logEvent(getContext(), pageName, "more_mda_click", "-1", vegaLogExtraParams);
    }

}
