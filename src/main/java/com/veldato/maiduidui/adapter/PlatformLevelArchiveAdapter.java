/*
 * Shows one row per platform-level right, with its name and an icon. The icon depends on whether
 * the selected level reaches the right's unlock level. Rights that are reached get an icon by
 * their code, and those not reached show a lock.
 */
package com.veldato.maiduidui.adapter;

import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;

import app.util5.SvgaImageCache;

import java.util.List;

public class PlatformLevelArchiveAdapter extends BaseAdapter<PlatformLevelRightModel> {

    /**
     * Until a level is set, -1 is compared with each unlock level, so every row shows the lock
     * unless its unlock level is -1 or lower.
     */
    private int selectedPlatformLevel = -1;

    public PlatformLevelArchiveAdapter(List<PlatformLevelRightModel> data) {
        super(R.layout.adapter_item_platform_upgrade, data);
    }

    @Override
    public void convert(BaseHolder holder, PlatformLevelRightModel item) {
        if (item == null) {
            return;
        } else {
            String PlatformLevelRightModelCode = item.getCode();
            ImageView rightImageView = holder.getView(R.id.right_imageview);
            int unlockLevel = item.getUnlockPlatformLevel();

            // A right counts as unlocked when the selected level is at least its unlock level. For
            // example, selected 5 unlocks unlock level 5, while unlock level 6 stays locked.
            if (selectedPlatformLevel >= unlockLevel) {
                // colour_barrage loads a remote image cropped to a circle, and the other known
                // codes use local drawables. An unknown code shows the lock even when unlocked.
                if ("colour_barrage".equals(PlatformLevelRightModelCode)) {

                    SvgaImageCache.getInstance().loadImageCircle(holder.itemView.getContext(), rightImageView, item.getImgUrl());
                } else if ("head_pendant".equals(PlatformLevelRightModelCode)) {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_logo);
                } else if ("home_background".equals(PlatformLevelRightModelCode)) {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_page_bg);
                } else if ("scroll_barrage".equals(PlatformLevelRightModelCode)) {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_danmu);
                } else if ("role_barrage".equals(PlatformLevelRightModelCode)) {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_danmu_role);
                } else if ("big_face".equals(PlatformLevelRightModelCode)) {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_emoji);
                } else {
                    rightImageView.setImageResource(R.drawable.icon_platform_level_right_lock);
                }
            } else {
                rightImageView.setImageResource(R.drawable.icon_platform_level_right_lock);
            }
            // The name is set whether or not the right is unlocked.
            holder.setText(R.id.right_name_view, item.getName());

        }
    }


    /**
     * The new level is only stored. Rows already on screen keep their icons until the caller
     * rebinds them.
     */
    public void setSelectedPlatformLevel(int selectedPlatformLevelRight) {
        this.selectedPlatformLevel = selectedPlatformLevelRight;
    }
}
