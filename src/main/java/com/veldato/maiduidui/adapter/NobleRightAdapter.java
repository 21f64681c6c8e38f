/*
 * Binds each NobleRightModel to a name and an icon, each shown lit or dimmed by whether the rank
 * holds that right, with the icon chosen by the right's code. The code is stored as the row's tag,
 * and one shared listener reads it on tap. The listener opens a single lazily created
 * NobleRightInfoDialog with the rank uuid and name held in this adapter. Those fields are read at
 * click time, so the setters only need to run before the user taps.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.NobleRightModel;

import java.util.List;

import app.dialog2.NobleRightInfoDialog;

public class NobleRightAdapter extends BaseAdapter<NobleRightModel> {

    /**
     * Rank identity handed to the info dialog; the value present at click time is the one shown.
     */
    private long nobleRankUuid;
    private String nobleRankName;
    /**
     * Created on the first click with that view's context, then reused for every later click.
     */
    private NobleRightInfoDialog nobleRightInfoDialog;

    public NobleRightAdapter(List<NobleRightModel> data) {
        super(R.layout.adapter_item_noble_right, data);
    }

    @Override
    public void convert(BaseHolder holder, NobleRightModel item) {
        TextView tv_name = (TextView) holder.getView(R.id.right_name_view);
        tv_name.setText(item.getName());

        boolean hasRight = item.isHasRight();
        if (hasRight) {
            // An opaque colour marks an owned right; a missing one uses white at alpha 0x4D, about
            // 30% opacity.
            tv_name.setTextColor(Color.parseColor("#FFF7D79A"));
        } else {
            tv_name.setTextColor(Color.parseColor("#4DFFFFFF"));
        }

        ImageView iv_icon = (ImageView) holder.getView(R.id.right_icon_view);
        String code = item.getCode();
        // Each known code maps to a light/normal drawable pair; equals on the literal is
        // null-safe, so a null code falls through to the final branch.
        if ("noble_medal".equals(code)) {
            //徽章图标
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_flag_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_flag_normal);
            }
        } else if ("upgrade_effect".equals(code)) {
            //升级特效
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_upgrade_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_upgrade_normal);
            }
        } else if ("gift_privilege".equals(code)) {
            //礼物特权
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_gift_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_gift_normal);
            }
        } else if ("partition_speaker".equals(code)) {
            //多重分区扬声器
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_speaker_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_speaker_normal);
            }
        } else if ("rank_hide".equals(code)) {
            //在排行榜游隐身特权
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_rank_hide_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_rank_hide_normal);
            }
        } else if ("enter_effect".equals(code)) {
            //进房入场特效
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_enter_effect_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_enter_effect_normal);
            }
        } else if ("enter_hide".equals(code)) {
            //进房入场隐身特权
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_enter_hide_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_enter_hide_normal);
            }
        } else if ("chat_effect".equals(code)) {
            //发言特效
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_chat_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_chat_normal);
            }
        } else if ("chat_hide".equals(code)) {
            //发言隐身特权
            if (hasRight) {
                iv_icon.setImageResource(R.drawable.noble_rank_right_chat_hide_light);
            } else {
                iv_icon.setImageResource(R.drawable.noble_rank_right_chat_hide_normal);
            }
        } else {
            // Any unrecognised or null code gets the generic "more" icon, whether or not the right
            // is held.
            iv_icon.setImageResource(R.drawable.noble_rank_right_more_normal);
        }

        // The tag carries the code to the shared listener, letting one listener instance serve
        // every row.
        holder.itemView.setTag(code);
        holder.itemView.setOnClickListener(onItemClickListener);
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String rightCode = (String) view.getTag();
            // Rows with a null or empty code open no dialog.
            if (TextUtils.isEmpty(rightCode)) return;

            if (nobleRightInfoDialog == null) {
                nobleRightInfoDialog = new NobleRightInfoDialog(view.getContext());
            }

            nobleRightInfoDialog.show();
            nobleRightInfoDialog.showRightInfo(nobleRankUuid, nobleRankName, rightCode);
        }
    };

    public void setNobleRankName(String nobleRankName) {
        this.nobleRankName = nobleRankName;
    }

    public void setNobleRankUuid(long nobleRankUuid) {
        this.nobleRankUuid = nobleRankUuid;
    }
}
