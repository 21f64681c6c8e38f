/*
 * Binds theme-list video items into search-result style cards with a cover image, an optional
 * corner badge, a bold title, a description and an episode progress line. Clicking a card first
 * reports the item and its position to the optional logging listener. It then opens a screen
 * chosen by the item's vod type. getUpdateState turns the total and updated episode counts into
 * the progress text.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StaggerModuleThemeAdapter extends BaseAdapter<VodThemeListItemModel> {

    @NotNull
    private List<VodThemeListItemModel> list;

    public StaggerModuleThemeAdapter(@NotNull List<VodThemeListItemModel> list) {
        // The layout resource goes to BaseAdapter, and the same list is also kept in a local
        // field.
        super(R.layout.item_search_result_vod, list);
        this.list = list;
    }

    @Nullable
    private OnItemClickListener logOnItemClick;

    @Override
    public void convert(@NotNull final BaseHolder helper, @NotNull final VodThemeListItemModel item) {
        final RatioImageView riv_conver = helper.getView(R.id.riv_conver);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        TextView tv_vod_name = helper.getView(R.id.tv_vod_name);
        TextView tv_update = helper.getView(R.id.tv_update);
        TextView tv_vod_desc = helper.getView(R.id.tv_vod_desc);

        // A null or empty down image falls back to the vod down image; both branches load with the
        // same bitmap options and an 8dp rounded placeholder.
        if (item.getDownImage() == null || item.getDownImage().length() == 0) {
            ImageLoaderHelper.getInstance().loadImageWithOption(riv_conver.getContext(), riv_conver,
                    item.getVodDownImage(), ImageLoaderOption.Companion.newInstance()
                            .asBitmap()
                            .downloadOnly()
                            .withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(riv_conver.getContext(), 8.0F)));
        } else {
            ImageLoaderHelper.getInstance().loadImageWithOption(riv_conver.getContext(), riv_conver,
                    item.getDownImage(), ImageLoaderOption.Companion.newInstance()
                            .asBitmap()
                            .downloadOnly()
                            .withPlaceholder(PlaceholderDrawable2.Companion.createWithRadiusDp(riv_conver.getContext(), 8.0F)));
        }

        // 显示角标
        if (TextUtils.isEmpty(item.getCornerImage())) {
            // GONE rather than INVISIBLE removes the badge's space, and setting visibility on
            // every bind stops a recycled card from keeping an earlier item's badge.
            iv_tag.setVisibility(View.GONE);
        } else {
            iv_tag.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadImage(iv_tag.getContext(), iv_tag, item.getCornerImage());
        }

        // 设置片名，片名加粗
        tv_vod_name.setTypeface(Typeface.DEFAULT_BOLD);
        tv_vod_name.setText(item.getName());

        tv_vod_desc.setVisibility(View.VISIBLE);
        tv_vod_desc.setText(item.getDescription());

        String updateState = getUpdateState(item.getTotalNum(), item.getUpdateNum());
        tv_update.setVisibility(View.VISIBLE);
        tv_update.setText(updateState);

        // getLayoutPosition is read when the click happens, so the logged position reflects the
        // card's current place even if items moved after binding.
        helper.itemView.setOnClickListener(v -> {
            if (logOnItemClick != null) {
                logOnItemClick.onItemClick(item, helper.getLayoutPosition());
            }
            // Types 7 and 6 go through the router service; every other type opens
            // VideoPlayActivity, with a null uuid replaced by an empty string.
            if (item.getVodType() == 7) {
                // 短剧
                MddRouter.getService().shortDrama(item.getVodUuid(), -1);
            } else if (item.getVodType() == 6) {
                // 专辑
                MddRouter.getService().vodCollection(item.getVodUuid());
            } else {
                VideoPlayActivity.startIntent(helper.itemView.getContext(), item.getVodUuid() == null ? "" : item.getVodUuid());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NotNull
    private String getUpdateState(int totalNum, int updateNum) {
        String updateState = "";
        if (totalNum != 0 && updateNum == 0) {
            updateState = MddApplication.app.getString(R.string.episode_status_coming_soon);
        } else if (totalNum != 0 && updateNum != 0) {
            int lastNum = totalNum - updateNum;
            if (lastNum == 0) {
                updateState = MddApplication.app.getString(R.string.episode_status_end, String.valueOf(totalNum));
            } else if (lastNum > 0) {
                updateState = MddApplication.app.getString(R.string.episode_status_update_to, String.valueOf(lastNum));
            }
        }
        return updateState;
    }

    @Nullable
    public final OnItemClickListener getLogOnItemClick() {
        return logOnItemClick;
    }

    public final void setLogOnItemClick(@Nullable OnItemClickListener onItemClickListener) {
        logOnItemClick = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull VodThemeListItemModel item, int position);
    }
}
