/*
 * Shows a two-card video row, filling a left and a right card from the first two VideoContentModel
 * items of a ModuleDataWrapper. bindHolder looks up each card's subviews through the BaseHolder
 * and passes them to bindContent, which fills image, title, subtitle, corner flag and status text
 * and stores the model and wrapper as view tags. The shared itemClickListener reads those tags
 * back on click, writes click logs using the page and tab info from setTabInfo, then opens the
 * content. Skin colours and GIF pause and resume arrive through the SkinAware and
 * AnimStateListener callbacks.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback.TimeFormatter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.CornerMarkModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;

import java.util.List;

import app.analytics.ActionCodes;

import app.common.JumpRouter;

import app.module.log.ModuleLogReporter;

import app.navigation.MddRouter;

import app.skin3.ColorGroupBlock;
import app.skin3.SkinAware;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import animation.AnimStateListener;

/**
 * 左右两个item的模块
 */
public class ModuleTwoHorizontalVodView extends FrameLayout implements SkinAware, AnimStateListener {
    public Context context;
    public TextView topNameView;
    public TextView topDescView;
    public TextView rightNameView;
    public TextView rightDescView;
    public ListGifImageView leftImageView;
    public ListGifImageView rightImageView;
    public ModuleLogReporter clickListener;
    /**
     * Stays "-1", like tabId, until setTabInfo is called; both go into every click log.
     */
    public String pageName = "-1";
    public String tabId = "-1";
    public String virtualTabId;
    public String actualTabId;
    /**
     * Set by setTagSkinUuid and returned by getSkinUuid; bindContent also uses it to pick the VIP
     * or normal placeholder.
     */
    public int skinUuid;

    public ModuleTwoHorizontalVodView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ModuleTwoHorizontalVodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ModuleTwoHorizontalVodView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void applySkin() {
        // Colours change only when both a colour block and a skin are found for this view;
        // otherwise the texts keep their current colours.
        ColorGroupBlock colorGroupBlock = (ColorGroupBlock) SkinUtils.INSTANCE.findBlockSkinByView(this);
        Skin skin = SkinUtils.INSTANCE.getSkinByView(this);
        if (colorGroupBlock != null && skin != null) {
            // Titles take the secondary colour and descriptions the tertiary one.
            SkinPage.applyTextColor(topNameView, colorGroupBlock.getSecondaryColor());
            SkinPage.applyTextColor(rightNameView, colorGroupBlock.getSecondaryColor());
            SkinPage.applyTextColor(topDescView, colorGroupBlock.getTertiaryColor());
            SkinPage.applyTextColor(rightDescView, colorGroupBlock.getTertiaryColor());
        }
    }

    @Override
    public int getSkinBlockUuid() {
        return 103;
    }

    public void setTagSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflating with this view as root makes the layout's views children of this view, so the
        // image views found below belong to it and are reused on every bind.
        LayoutInflater.from(context).inflate(R.layout.common_item_two_horizontal_video_view, this);
        topNameView = findViewById(R.id.tv_top_vod_name);
        topDescView = findViewById(R.id.tv_top_vod_des);
        rightNameView = findViewById(R.id.title_view_right);
        rightDescView = findViewById(R.id.right_desc_view);
        leftImageView = findViewById(R.id.riv_top_vod_image_view);
        rightImageView = findViewById(R.id.image_view_right);
    }


    /**
     * 设置页面及tab信息，用于点击日志
     */
    public void setTabInfo(String pageName, String tabId, String virtualTabId, String actualTabId) {
        // Only stored here; the values are read when a card is clicked, so call this before the
        // user can click.
        this.pageName = pageName;
        this.tabId = tabId;
        this.virtualTabId = virtualTabId;
        this.actualTabId = actualTabId;
    }

    /**
     * 绑定数据、事件
     */
    public void bindHolder(BaseHolder baseHolder, ModuleDataWrapper dataWrapper, ModuleLogReporter clickListener) {
        // Stored before the null check, so even a bind with no data replaces the earlier reporter.
        this.clickListener = clickListener;
        List<VideoContentModel> data = dataWrapper.getContentModelList();
        // A null list returns at once and leaves whatever an earlier bind showed, including the
        // right card's visibility.
        if (data == null) {
            return;
        }
        int size = data.size();
        // An empty list skips the left card but still reaches the right-card branch below, which
        // hides it.
        if (size > 0) {
            VideoContentModel videoContentModel = data.get(0);
            ConstraintLayout leftLayout = (ConstraintLayout) baseHolder.getView(R.id.left_content_layout);
            TextView vodNameView = (TextView) baseHolder.getView(R.id.tv_top_vod_name);
            TextView vodDesView = (TextView) baseHolder.getView(R.id.tv_top_vod_des);
            ImageView leftFlagView = (ImageView) baseHolder.getView(R.id.left_vod_flag_view);
            ImageView leftplayBackView = (ImageView) baseHolder.getView(R.id.left_playback_view);
            TextView leftSumView = (TextView) baseHolder.getView(R.id.left_play_sum_view);
            bindContent(dataWrapper, videoContentModel, leftLayout, leftImageView, vodNameView, vodDesView, leftFlagView, leftplayBackView, leftSumView);
        }

        ConstraintLayout rightLayout = (ConstraintLayout) baseHolder.getView(R.id.right_content_layout);

        // Only indexes 0 and 1 are used; extra items are ignored. With one item the right card is
        // INVISIBLE, not GONE, so it keeps its space and the left card stays in place.
        if (size > 1) {
            VideoContentModel videoContentModel = data.get(1);
            rightLayout.setVisibility(VISIBLE);
            TextView rightTitleView = (TextView) baseHolder.getView(R.id.title_view_right);
            TextView rightDesView = (TextView) baseHolder.getView(R.id.right_desc_view);
            ImageView rightFlagView = (ImageView) baseHolder.getView(R.id.right_vod_flag_view);
            ImageView rightplayBackView = (ImageView) baseHolder.getView(R.id.right_playback_view);
            TextView rightSumView = (TextView) baseHolder.getView(R.id.right_play_sum_view);
            bindContent(dataWrapper, videoContentModel, rightLayout, rightImageView, rightTitleView, rightDesView, rightFlagView, rightplayBackView, rightSumView);
        } else {
            rightLayout.setVisibility(INVISIBLE);
        }
    }

    public final void bindContent(ModuleDataWrapper dataWrapper, VideoContentModel videoContentModel, ConstraintLayout itemLayout, ListGifImageView imageView, TextView vudNameView, TextView vudDesView, ImageView bottomFlagView, ImageView playBackView, TextView playSumView) {
        // The tags let the single shared itemClickListener tell which model and wrapper belong to
        // the clicked card.
        itemLayout.setTag(R.id.module_item_object, videoContentModel);
        itemLayout.setTag(R.id.module_data_wrapper, dataWrapper);
        itemLayout.setOnClickListener(itemClickListener);


        // The placeholder is set before loading so it shows while the image is fetched; the VIP
        // variant is chosen from the current skin uuid.
        imageView.setDefaultDrawable(PlaceholderDrawable2.createDark(getContext(),SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid())));
        imageView.loadUrl(videoContentModel.getImageV2(false));

        if (TextUtils.isEmpty(videoContentModel.getName())) {
            // INVISIBLE keeps the title's space, while a missing subtitle below uses GONE and
            // collapses.
            vudNameView.setVisibility(INVISIBLE);
        } else {
            vudNameView.setText(videoContentModel.getName());
            vudNameView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(videoContentModel.getSubTitle())) {
            vudDesView.setVisibility(GONE);
        } else {
            vudDesView.setVisibility(VISIBLE);
            vudDesView.setText(videoContentModel.getSubTitle());
        }

        // For vod type 5 the playback icon replaces any corner mark; for every other type the
        // playback icon is hidden.
        if (videoContentModel.getVodType() == 5) {
            playBackView.setImageResource(R.drawable.icon_live_playback_flag_dark);
            playBackView.setVisibility(VISIBLE);
            bottomFlagView.setVisibility(GONE);
        } else {
            playBackView.setVisibility(GONE);
            CornerMarkModel cornerMark = videoContentModel.getCornerMark();
            // A corner-mark image URL wins over the model's plain corner image; with neither, the
            // flag is hidden.
            if (cornerMark != null && !TextUtils.isEmpty(cornerMark.getCornerMarkImgUrl())) {
                bottomFlagView.setVisibility(VISIBLE);
                // The image is loaded through the SVGA cache with the same 30dp and 170dp sizes in
                // both branches.
                SvgaImageCache.getInstance().loadUrlResizeView(this.context, cornerMark.getCornerMarkImgUrl(), bottomFlagView, DisplayUtils.dpToPxCompat(this.context, 30.0F), DisplayUtils.dpToPxCompat(this.context, 170.0F), true, ImageLoaderOption.create().downloadOnly());

            } else if (!TextUtils.isEmpty(videoContentModel.getCornerImage())) {
                bottomFlagView.setVisibility(VISIBLE);
                SvgaImageCache.getInstance().loadUrlResizeView(this.context, videoContentModel.getCornerImage(), bottomFlagView, DisplayUtils.dpToPxCompat(this.context, 30.0F), DisplayUtils.dpToPxCompat(this.context, 170.0F), true, ImageLoaderOption.create().downloadOnly());

            } else {
                bottomFlagView.setVisibility(GONE);
            }

        }
        // 右下角状态文字
        String statusText = getStatusText(videoContentModel);
        // An empty string from getStatusText hides the status view.
        if (TextUtils.isEmpty(statusText)) {
            playSumView.setVisibility(GONE);
        } else {
            playSumView.setVisibility(VISIBLE);
            playSumView.setText(statusText);
        }
    }

    /**
     * 视频状态文字
     */
    public final String getStatusText(VideoContentModel videoContentModel) {
        // Status depends on vod type; any type not listed here, such as 5, yields an empty string.
        switch (videoContentModel.getVodType()) {
            case 1:
                // With 20 episodes in total and 0 updated, the text is "coming soon"; with total 0
                // it falls through to the empty string.
                if (videoContentModel.getTotalNum() != 0 && videoContentModel.getUpdateNum() == 0) {
                    return MddApplication.app.getString(R.string.episode_status_coming_soon);
                }
                break;
            case 3:
                // Only a positive duration is shown, formatted as a clock time.
                if (videoContentModel.getDuration() > 0) {
                    return TimeFormatter.formatClock(videoContentModel.getDuration());
                }
                break;
            case 0:
            case 2:
                // Checks run in order: total 20 with 0 updated gives "coming soon"; 20 of 20 gives
                // the end text with "20"; 12 of 20 with topNewNum 12 gives "update to 12".
                if (videoContentModel.getTotalNum() != 0 && videoContentModel.getUpdateNum() == 0) {
                    return MddApplication.app.getString(R.string.episode_status_coming_soon);
                }
                if (videoContentModel.getUpdateNum() == videoContentModel.getTotalNum() && videoContentModel.getTotalNum() != 0) {
                    return MddApplication.app.getString(R.string.episode_status_end, String.valueOf(videoContentModel.getTotalNum()));
                }
                if (videoContentModel.getUpdateNum() < videoContentModel.getTotalNum() && videoContentModel.getTopNewNum() != 0) {
                    // The number shown is topNewNum, not updateNum.
                    return MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(videoContentModel.getTopNewNum()));
                }
                break;
            default:
                break;
        }
        return "";
    }


    //左右两边区域的点击事件
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VideoContentModel model = (VideoContentModel) v.getTag(R.id.module_item_object);
            ModuleDataWrapper dataWrapper = (ModuleDataWrapper) v.getTag(R.id.module_data_wrapper);
            // A card with no model tag is only auto-tracked; no log is written and nothing is
            // opened.
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String action = ActionCodes.CODE_STATUS_20;
            // The log style is 62 when the cover URL is a GIF and 61 for any other cover.
            if (SvgaImageCache.isGifUrl(model.getImageV2(false))) {
                action = ActionCodes.CODE_STATUS_62;
            } else {
                action = ActionCodes.CODE_STATUS_61;
            }
            ThirdRecommendModel thirdRecommendModel = model.getRecommendData();
            // Route log info is built from the item's target URL and attached to the click data.
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), null, null);
            LogVodShowClickLabelData clickData = LogVodShowClickLabelData.createDef(context, model.getVodUuid(), routeLogInfo).setContextSourceId(model.getSourceType());
            // The item id comes from recommendation data only when the item has it.
            if (thirdRecommendModel != null && model.getRecommendData() != null) {
                clickData.setItemId(model.getRecommendData().getItemId());
            }
            // The log value combines the tab ids from setTabInfo with the item's and module's
            // positions and ids.
            LogValueJsonData jsonData = LogFormatter.createLogValue(context).setTabId(tabId).setSeq(model.getItemPosition()).setModuleId(model.getModuleUuid()).setModuleSeq(model.getModuleItemPosition()).setStyle(action).setRcmdId(model.getMetaData()).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
            LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
            // Recommendation fields come from both the wrapper tag and the item's recommendation
            // data, and are only added when that data exists.
            if (thirdRecommendModel != null) {
                detailData.setScm(dataWrapper.getScm()).setRecommendFieldId(dataWrapper.getRecommendFieldId()).setVolcengineRequestId(thirdRecommendModel.getRequestId()).setVolcengineTransData(thirdRecommendModel.getTransData()).setItemId(thirdRecommendModel.getItemId()).putDataV1("item_id", thirdRecommendModel.getItemId());
            }
            detailData.putDataV1("title_1", model.getName());
            detailData.putDataV1("title_2", model.getSubTitle());
            // The same three payloads are recorded twice, as a typed "vod_click" event and as a
            // base "click" event.
            com.veldato.maiduidui.log.LogManager.recordTyped2(pageName, "vod_click", clickData, jsonData, detailData);
            com.veldato.maiduidui.log.LogManager.recordBaseLog(pageName, "click", clickData, jsonData, detailData);
            // The third-party recommendation log runs only when a reporter was passed to
            // bindHolder.
            if (clickListener != null) {
                clickListener.beginThirdRecommendLog(dataWrapper, model.getItemPosition(), model.getRecommendData());
            }
            // Navigation happens after all logging, so the logs are written even if opening the
            // content moves to another screen.
            JumpRouter.openVideoContent(context, model);

            // Auto-tracking runs last on this path as well as on the early return above.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onPauseAnim() {
        // Each image view is null-checked before its GIF is paused; the resume callback below does
        // the same.
        if (leftImageView != null) {
            leftImageView.pauseGif(true);
        }

        if (rightImageView != null) {
            rightImageView.pauseGif(true);
        }
    }

    @Override
    public void onResumeAnim() {
        if (leftImageView != null) {
            leftImageView.resumeGif(false, true);
        }

        if (rightImageView != null) {
            rightImageView.resumeGif(false, true);
        }
    }
}
