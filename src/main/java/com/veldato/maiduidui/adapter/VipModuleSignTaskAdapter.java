/*
 * Draws a row of daily sign-in cells, each with a day label, a status icon, and left and right
 * connector bars that link it to its neighbours. Holder setup gives every cell gradient bars and
 * an oval status backdrop, and on phones a seventh of the usable window width. convert picks the
 * icon and the label colour from the item's own signed and today flags. It picks the bar fills by
 * also checking the next item through isToday and checkSign, which read the shared data list by
 * adapter position. The first cell hides its left bar, and the last cell hides both right bars.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TaskSignItemModel;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;

/**
 * 用户签到
 */
@Deprecated
public class VipModuleSignTaskAdapter extends BaseAdapter<TaskSignItemModel> {
    private Context context;
    /**
     * Gradient stops, used left to right by both connector drawables.
     */
    private int[] colors = new int[]{Color.parseColor("#F7E2BC"), Color.parseColor("#FFECCC"), Color.parseColor("#D8B173")};
    /**
     * Label colour for signed days and for today. textDefColor is used for the other days.
     */
    private int textSelectColor = Color.parseColor("#CCDAB479");
    private int textDefColor = Color.parseColor("#FF676B70");
    private int processBlackBg = Color.parseColor("#FF3A3A3A");

    public VipModuleSignTaskAdapter(Context context, List<TaskSignItemModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        View view_task_process_left = holder.getView(R.id.view_task_process_left);
        View view_task_process_right = holder.getView(R.id.view_task_process_right);
        ImageView img_status_bg = holder.getView(R.id.img_status_bg);

        // Both bars start with the full gradient, and convert replaces them for each item.
        DrawableUtils.applyBackground(view_task_process_left, createTaskProcessBg());
        DrawableUtils.applyBackground(view_task_process_right, createTaskProcessBg());

        ImageView img_status = holder.getView(R.id.img_status);
        // An oval with a 4dp transparent stroke, set as the background behind the status icon.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(DisplayUtils.dpToPx(context, 4.0F), Color.TRANSPARENT);
        gradientDrawable.setColor(Color.parseColor("#99000000"));

        img_status_bg.setBackground(gradientDrawable);

        if (!AppInfoModel.isPad()) {
            // The stored context is cast to Activity, so the adapter must be built with an
            // Activity. Example: a 1080px window with 28dp ≈ 84px at density 3 gives (1080 - 84) /
            // 7 = 142px per cell.
            int w = DisplayUtils.getWindowWidth((Activity) context);
            int len = DisplayUtils.dpToPx(context, 28.0F);
            w = (w - len) / 7;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = w;
        }
    }


    /**
     * A gradient bar with the same dp-converted radius on all four corners.
     */
    private GradientDrawable createTaskProcessBg(int cornerDp) {
        GradientDrawable processBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        int cornerRadius = DisplayUtils.dpToPx(context, cornerDp);
        processBg.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return processBg;
    }

    /**
     * GradientDrawable radii run top-left, top-right, bottom-right, bottom-left, so this rounds
     * only the right end and leaves the left end square.
     */
    private GradientDrawable createHalfTaskProcessBg(int cornerDp) {
        GradientDrawable processBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        int cornerRadius = DisplayUtils.dpToPx(context, cornerDp);
        processBg.setCornerRadii(new float[]{0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f});
        return processBg;
    }

    private GradientDrawable createTaskProcessBg() {
        return createTaskProcessBg(1);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_vip_module_sign_task;
    }

    /**
     * Out-of-range indexes, such as one past the last item, count as not today instead of
     * throwing.
     */
    private boolean isToday(int index) {
        if (!NumberUtils2.isValidIndex(index, data)) {
            return false;
        }

        TaskSignItemModel item = data.get(index);
        return item.isToday();
    }

    /**
     * Uses the same bounds rule as isToday, so any index outside the list reads as unsigned.
     */
    private boolean checkSign(int index) {
        if (!NumberUtils2.isValidIndex(index, data)) {
            return false;
        }

        TaskSignItemModel item = data.get(index);
        return item.isSign();
    }

    @Override
    public void convert(BaseHolder holder, TaskSignItemModel dataItem) {
        View view_task_process_left = holder.getView(R.id.view_task_process_left);
        View view_task_process_right = holder.getView(R.id.view_task_process_right);
        TextView text_day_num = holder.getView(R.id.text_day_num);
        ImageView img_status = holder.getView(R.id.img_status);

        text_day_num.setText(dataItem.getDayN() + "天");

        // Signed takes priority over today, so a signed day that is also today shows the signed
        // icon. Only unsigned days that are not today get the icon on a black oval and the default
        // label colour.
        if (dataItem.isSign()) {
            img_status.setImageResource(R.drawable.ic_vip_sign_task_true);
            img_status.setBackgroundColor(Color.TRANSPARENT);
            text_day_num.setTextColor(textSelectColor);
        } else if (dataItem.isToday()) {
            img_status.setImageResource(R.drawable.ic_vip_sign_task_false);
            img_status.setBackgroundColor(Color.TRANSPARENT);
            text_day_num.setTextColor(textSelectColor);
        } else {
            img_status.setImageResource(R.drawable.ic_vip_sign_task_none);
            DrawableUtils.applyBackground(img_status, DrawableUtils.solidOvalContext(context, Color.BLACK));
            text_day_num.setTextColor(textDefColor);
        }

        View halfProcessRight = holder.getView(R.id.view_task_half_process_right);
        // Neighbour state comes from the list by adapter position, not from dataItem.
        int index = holder.getAdapterPosition();
        boolean select = checkSign(index);
        boolean nextSelect = checkSign(index + 1);
        boolean today = isToday(index);
        boolean nextToday = isToday(index + 1);

        // An upcoming today is treated like a signed next day, so the bar leading into it is drawn
        // full.
        if (nextToday) {
            nextSelect = true;
        }

        // Worked case for items signed, signed, today, unsigned. Cell 0 draws a full right bar
        // because the next day is signed, and cell 1 draws one because the next day is today. Cell
        // 2 is unsigned but today, so its left bar is gradient and its right bar black. Cell 3
        // gets black bars.
        if (select) {
            DrawableUtils.applyBackground(view_task_process_left, createTaskProcessBg());

            if (nextSelect) {
                DrawableUtils.applyBackground(view_task_process_right, createTaskProcessBg());
                halfProcessRight.setVisibility(View.GONE);
                view_task_process_right.setVisibility(View.VISIBLE);
            } else {
                // When the next day is neither signed nor today, a shorter half bar with a 4dp
                // rounded right end replaces the full right bar.
                DrawableUtils.applyBackground(halfProcessRight, createHalfTaskProcessBg(4));
                halfProcessRight.setVisibility(View.VISIBLE);
                view_task_process_right.setVisibility(View.GONE);
            }
        } else {
            if (today) {
                DrawableUtils.applyBackground(view_task_process_left, createTaskProcessBg());
            } else {
                // An unsigned day that is not today gets a plain black left bar.
                view_task_process_left.setBackgroundColor(Color.BLACK);
            }
            view_task_process_right.setBackgroundColor(Color.BLACK);

            halfProcessRight.setVisibility(View.GONE);
            view_task_process_right.setVisibility(View.VISIBLE);
        }

        // The first cell has no day before it, so its left bar is hidden after the fill logic has
        // run.
        if (holder.getAdapterPosition() == 0) {
            view_task_process_left.setVisibility(View.GONE);
        } else {
            view_task_process_left.setVisibility(View.VISIBLE);
        }

        // The last cell has no day after it, so both right bars are hidden whatever the fill logic
        // chose.
        if (holder.getAdapterPosition() == data.size() - 1) {
            view_task_process_right.setVisibility(View.GONE);
            halfProcessRight.setVisibility(View.GONE);
        }
    }
}
