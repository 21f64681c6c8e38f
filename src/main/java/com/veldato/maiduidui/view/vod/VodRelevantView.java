/*
 * Shows the single related video of a detail item as a clickable row and opens that video when
 * tapped. The constructor inflates the row layout and caches its views. setData decides
 * visibility, fills title, play count and cover, applies page-style colours, sets padding from the
 * item position and installs a click listener. A tap logs a vod_click event for the drama detail
 * page, then routes to playback of the related video through JumpRouter. Each visible bind
 * replaces the previous click listener.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import kotlin.jvm.JvmOverloads;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.JumpRouter;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

/**
 * Row for the one related video of a detail item. It hides itself when there is no related model,
 * or when the uuid is null or blank.
 */
public final class VodRelevantView extends ConstraintLayout {
    /**
     * Holds the value returned by inflate. Because attachToRoot is true, this is the view itself,
     * so the findViewById lookups below search its own children.
     */
    private final View root;
    private final TextView tvFentaRaName;
    private final TextView tvFentaRaEpisodesDes;
    private final ImageView ivPlayNum;
    private final ImageView relationVideoImageview;

    @JvmOverloads
    public VodRelevantView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public VodRelevantView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.layout_vod_detail_relevant_item, this, true);
        tvFentaRaName = root.findViewById(R.id.tv_top_vod_name);
        tvFentaRaEpisodesDes = root.findViewById(R.id.tv_top_vod_episodes_des);
        ivPlayNum = root.findViewById(R.id.ivPlayNum);
        relationVideoImageview = root.findViewById(R.id.relation_video_imageview);
    }

    /**
     * vodPageStyle may be null: the colour helpers then receive null, and the placeholder is
     * created with false as its second argument. The hide path changes only visibility, so text,
     * image and listener from an earlier bind stay in place.
     */
    public final void setData(@NotNull VideoPlayDetailInfo videoPlayDetailInfo, @Nullable VodPageStyleBean vodPageStyle) {
        boolean z = true;
        VideoRelevantModel videoRelevantModel = videoPlayDetailInfo.getVideoRelevantModel();
        if (videoRelevantModel != null) {
            String uuid = videoRelevantModel.getUuid();
            Boolean valueOf = Boolean.valueOf(uuid == null || StringsKt.isBlank(uuid));
            if (valueOf == null || !valueOf.booleanValue()) {
                z = false;
            }
            // z stays true (hide) for a null uuid or a blank one. Only a usable uuid
            // reaches the visible branch; 0 is View.VISIBLE.
            if (!z) {
                setVisibility(0);
                tvFentaRaName.setText(videoRelevantModel.getTitle());
                tvFentaRaEpisodesDes.setText(videoRelevantModel.getPlayNumStr());
                VodPageStyleBean.Companion companion = VodPageStyleBean.Companion;
                TextView tvFentaRaName = this.tvFentaRaName;
                companion.updateConfigTitleColor(vodPageStyle, tvFentaRaName, 1.0f, R.color.def_t1_text_color);
                TextView tvFentaRaEpisodesDes = this.tvFentaRaEpisodesDes;
                companion.updateConfigTitleColor(vodPageStyle, tvFentaRaEpisodesDes, 0.6f, R.color.def_t4_text_color);
                // Runs after the count colour update and takes the count text view together with
                // the play icon.
                SvgaImageCache.tintDrawableWithTextColor(tvFentaRaEpisodesDes, ivPlayNum);
                final int itemPosition = videoPlayDetailInfo.getItemPosition();
                // The cover is loaded as a bitmap with 6dp rounded corners, and its placeholder is
                // built with radius 6.
                ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), relationVideoImageview, videoRelevantModel.getCoverImage(), ImageLoaderOption.create().downloadOnly().asBitmap().withPlaceholder(PlaceholderDrawable2.Companion.createLightWithRadius(getContext(), vodPageStyle != null, 6.0f)).roundedCorners(DisplayUtils.dpToPxCompat(getContext(), 6.0f), 0));
                // Only position 1 gets 10dp top padding. For example, position 1 gives (14, 10,
                // 14, 4) dp and position 3 gives (14, 4, 14, 4) dp.
                if (itemPosition == 1) {
                    setPadding(DisplayUtils.dpToPxCompat(getContext(), 14.0f), DisplayUtils.dpToPxCompat(getContext(), 10.0f), DisplayUtils.dpToPxCompat(getContext(), 14.0f), DisplayUtils.dpToPxCompat(getContext(), 4.0f));
                } else {
                    setPadding(DisplayUtils.dpToPxCompat(getContext(), 14.0f), DisplayUtils.dpToPxCompat(getContext(), 4.0f), DisplayUtils.dpToPxCompat(getContext(), 14.0f), DisplayUtils.dpToPxCompat(getContext(), 4.0f));
                }
                // The lambda captures this view, the position and the model, so a later tap logs
                // and opens what was bound here even if the item data changes afterwards.
                setOnClickListener(view -> onRelevantViewClick(this, itemPosition, videoRelevantModel, view));
                return;
            }
        }
        // 8 is View.GONE, so a hidden row also takes no layout space.
        setVisibility(8);
    }

    @SensorsDataInstrumented
    private static final void onRelevantViewClick(VodRelevantView relevantView, int i, VideoRelevantModel videoRelevantModel, View view) {
        relevantView.onVideoRelevantItemClick(i, videoRelevantModel);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final void onVideoRelevantItemClick(int itemPosition, VideoRelevantModel videoRelevantModel) {
        // Returns without logging or navigating when no model is given.
        if (videoRelevantModel == null) {
            return;
        }
        String relaVodUuid = videoRelevantModel.getRelaVodUuid();
        String rcmdDataSource = videoRelevantModel.getRcmdDataSource();
        Context context = getContext();
        String videoUuid = null;
        // The current video's uuid is read only when the view's context is itself a
        // VideoPlayActivity. Any other context, including a wrapped one, leaves it null, and the
        // log then gets an empty string.
        BaseVideoPlayActivity videoPlayActivity = context instanceof VideoPlayActivity ? (VideoPlayActivity) context : null;
        if (videoPlayActivity != null) {
            videoUuid = videoPlayActivity.getVodUuid();
        }
        // Both payloads are seven-field joins. The first carries the related uuid, the
        // recommendation source and the current uuid. The second carries the clicked position,
        // CODE_STATUS_20 and the model's meta data. The other slots are filled with "-1".
        String logArg2 = LogFormatter.joinStrings7(relaVodUuid, "-1", "-1", rcmdDataSource, videoUuid == null ? "" : videoUuid, "-1", "-1");
        String logArg3 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(itemPosition), "-1", "-1", ActionCodes.CODE_STATUS_20, videoRelevantModel.getMetaData());
        LogManager.logEvent(getContext(), "drama_detail_page", "vod_click", logArg2, logArg3);
        // Navigation uses getRelaVodUuid and the model's vod type, while the uuid checked in
        // setData decides only visibility.
        VideoContentModel videoContentModel = new VideoContentModel();
        videoContentModel.setVodType(videoRelevantModel.getVodType());
        videoContentModel.setUuid(videoRelevantModel.getRelaVodUuid());
        JumpRouter.playVideoDefault(getContext(), videoContentModel);
    }
}
