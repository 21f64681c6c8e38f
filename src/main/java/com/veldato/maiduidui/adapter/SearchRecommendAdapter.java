/*
 * Binds recommended video items in search results: a name highlighted with the heightLine strings,
 * a cover, an optional corner image, and status text chosen by vodType. A click reads the bound
 * item back from the view tag, sends the search click and exposure reports, sets up the parent log
 * bean for the next page, and starts playback through JumpRouter. vodType and heightLine can be
 * replaced through setters and are read on each bind.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.view.VodItemView;

import contentlist.SearchReportHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.ActionCodes;

import app.SearchKeys;

import app.common.SearchKeywordHelper;
import app.common.JumpRouter;

import app.util5.SvgaImageCache;

public final class SearchRecommendAdapter extends BaseAdapter<VideoContentModel> {

    @NotNull
    private final Context context;
    /**
     * Chooses which status binding convert uses: 12 uses the updating status, and any other value
     * uses the end status.
     */
    private int vodType;
    @Nullable
    private List<String> heightLine;

    public SearchRecommendAdapter(@NotNull Context context, @Nullable List<VideoContentModel> data, int vodType, @Nullable List<String> heightLine) {
        super(R.layout.item_search_result_recommend_about, data);
        this.context = context;
        this.vodType = vodType;
        this.heightLine = heightLine;
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @NotNull VideoContentModel item) {
        ImageView iv = helper.getView(R.id.iv_tag);
        TextView tv = helper.getView(R.id.tv_update);
        TextView tvVodName = helper.getView(R.id.tv_vod_name);
        // If highlighting gives an empty result, the plain name is shown so the title is never
        // blank because of highlighting.
        CharSequence prefixStr = getTagPrefixStr(item.getName(), heightLine);
        // The highlighted name is written when highlighting yields non-empty text; otherwise the plain name.
        if (!TextUtils.isEmpty(prefixStr))
            tvVodName.setText(getTagPrefixStr(item.getName(), heightLine));
        else
            tvVodName.setText(item.getName());
        RatioImageView imageView = helper.getView(R.id.riv_conver);
        View maskView = helper.getView(R.id.v_mask);
        SvgaImageCache.getInstance().loadImageWithPlaceholder(context,
                imageView,
                item.getImage(true),
                PlaceholderDrawable2.Companion.createDefault(context));

        // With no corner image URL, the tag view is hidden; otherwise it is shown and loaded. Both
        // branches set visibility because holders are reused.
        if (TextUtils.isEmpty(item.getCornerImage())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageSimple(context, iv, item.getCornerImage());
        }

        // The item and its layout position are stored as tags, so the click listener reads the
        // item bound at click time rather than one captured earlier.
        helper.itemView.setTag(R.id.module_item_object, item);
        helper.itemView.setTag(R.id.tag_second, helper.getLayoutPosition());
        helper.itemView.setOnClickListener(v -> {
            Object tag = v.getTag(R.id.module_item_object);
            VideoContentModel videoContentModel = (tag instanceof VideoContentModel) ? (VideoContentModel) tag : null;
            if (videoContentModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The label data and the log value, built from the tab id, the item's sequence, the
            // module id and its position in the module, are shared by the click report and the
            // exposure report.
            LogVodShowClickLabelData defLabelData = LogVodShowClickLabelData.createDef(
                    context,
                    videoContentModel.getUuid(),
                    videoContentModel.getVodType()
            );
            SearchReportHelper searchReportHelper = SearchReportHelper.getInstance();
            LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context)
                    .setTabId(searchReportHelper.getTabId())
                    .setSeq(videoContentModel.getSeq())
                    .setStyle(ActionCodes.CODE_STATUS_20)
                    .setModuleId(String.valueOf(videoContentModel.getModuleId()))
                    .setModuleSeq(videoContentModel.getModuleItemPosition());
            SearchReportHelper.getInstance().reportVodClickWithSearchKey(defLabelData, logValueJsonData, videoContentModel);
            SearchReportHelper.getInstance().reportVodExposureClick(defLabelData, logValueJsonData, videoContentModel);

            MddParentLogCommonBean commonBean = LogManager.ClickLogHelper.getParentLogBean(context);
            // Each setter in this chain returns a bean that may be null. The chain stops at the
            // first null, and begin runs only when every step returned a bean, so the parent
            // category, sequence and module id are all set before begin.
            if (commonBean != null) {
                MddParentLogCommonBean tmp = commonBean.setParentCategory(SearchKeys.searchResultPageName);
                if (tmp != null) {
                    tmp = tmp.setParentSeq(videoContentModel.getSeq());
                    if (tmp != null) {
                        tmp = tmp.setParentModuleId(String.valueOf(videoContentModel.getModuleId()));
                        if (tmp != null) {
                            tmp.begin();
                        }
                    }
                }
            }

            // Playback starts after the reports and the parent log setup, so those are already in
            // place when the player opens.
            JumpRouter.playVideoDefault(context, videoContentModel);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This runs on every bind, so the status text and mask always match the current item and
        // vodType.
        if (vodType == 12) {
            VodItemView.bindUpdatingStatus(tv, maskView, item);
        } else {
            VodItemView.bindEndStatus(tv, maskView, item);
        }


    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final int getVodType() {
        return vodType;
    }

    public final void setVodType(int i) {
        vodType = i;
    }

    @Nullable
    public final List<String> getHeightLine() {
        return heightLine;
    }

    public final void setHeightLine(@Nullable List<String> list) {
        heightLine = list;
    }

    @Nullable
    public final CharSequence getTagPrefixStr(@Nullable String str, @Nullable List<String> list) {
        // Returns the highlighted name built from str and list by SearchKeywordHelper.
        return SearchKeywordHelper.highlight(str, list);
    }
}
