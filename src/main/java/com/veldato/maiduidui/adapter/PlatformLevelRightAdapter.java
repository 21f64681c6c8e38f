/*
 * Shows each platform-level right as open or locked at the platform level the owner has chosen.
 * The owner sets that level through setSelectedPlatformLevel, and convert compares it with each
 * model's unlock level. An open right gets an icon chosen by its code, a darker name color and no
 * unlock hint. A locked right gets the lock icon, a lighter name color and a hint that names the
 * level it needs.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;

import java.util.List;

public class PlatformLevelRightAdapter extends BaseAdapter<PlatformLevelRightModel> {

    /**
     * Starts at -1, so any model with an unlock level of 0 or more shows as locked until the owner
     * supplies a level.
     */
    private int selectedPlatformLevel = -1;

    public PlatformLevelRightAdapter(List<PlatformLevelRightModel> data) {
        super(R.layout.adapter_item_platform_level_right, data);
    }

    @Override
    public void convert(BaseHolder holder, PlatformLevelRightModel model) {
        if (model == null) {
            return;
        }
        String code = model.getCode();
        ImageView imageView = (ImageView) holder.getView(R.id.right_imageview);
        TextView rightNameView = (TextView) holder.getView(R.id.right_name_view);

        int unlockPlatformLevel = model.getUnlockPlatformLevel();
        // The comparison includes equality: selected 5 with unlock 5 counts as open, while
        // selected 3 with unlock 5 falls to the locked branch and the hint shows 5.
        if (selectedPlatformLevel >= unlockPlatformLevel) {
            holder.setVisable(R.id.unlock_text_view, View.GONE);
            rightNameView.setTextColor(Color.parseColor("#ff4a4a4a"));
            if ("colour_barrage".equals(code)) {
                SvgaImageCache.getInstance().loadImageCircle(holder.itemView.getContext(), imageView, model.getImgUrl());
            } else if ("head_pendant".equals(code)) {
                imageView.setImageResource(R.drawable.icon_platform_level_right_logo);
            } else if ("home_background".equals(code)) {
                imageView.setImageResource(R.drawable.icon_platform_level_right_page_bg);
            } else if ("scroll_barrage".equals(code)) {
                imageView.setImageResource(R.drawable.icon_platform_level_right_danmu);
            } else if ("role_barrage".equals(code)) {
                imageView.setImageResource(R.drawable.icon_platform_level_right_danmu_role);
            } else if ("big_face".equals(code)) {
                imageView.setImageResource(R.drawable.icon_platform_level_right_emoji);
            } else {
                imageView.setImageResource(R.drawable.icon_platform_level_right_lock);
            }
        } else {
            //达到平台等级可解锁
            holder.setVisable(R.id.unlock_text_view, View.VISIBLE);
            holder.setText(R.id.unlock_text_view, R.string.member_unlock_change_background, String.valueOf(model.getUnlockPlatformLevel()));
            imageView.setImageResource(R.drawable.icon_platform_level_right_lock);
            rightNameView.setTextColor(Color.parseColor("#FFC5CAD2"));
        }
        rightNameView.setText(model.getName());
    }

    /**
     * Only stores the value; rows already bound keep their look until the list rebinds them.
     */
    public void setSelectedPlatformLevel(int selectedPlatformLevel) {
        this.selectedPlatformLevel = selectedPlatformLevel;
    }
}
