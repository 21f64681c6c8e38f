/*
 * Shows the user's platform level: an icon, a "Lv." title, a count of unlocked privileges out of
 * the total, and a three-column grid of privilege items. onCreate builds the views and an adapter
 * over levelRightList. setLevelInfo then refills that list, writes the texts and icon, passes the
 * selected level to the adapter, and refreshes the grid. The window is four fifths of the screen
 * width and sits 25 dp above center.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PlatformLevelRightAdapter;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;

import app.common2.DensityUtils;
import app.common2.DeviceInfo;
import level.PlatformLevelHelper;

import java.util.ArrayList;
import java.util.List;

public class PlatformLevelDialog extends Dialog {

    public Context context;
    public ImageView closeButton;
    public ImageView levelIconView;
    public TextView levelNameView;
    public TextView unlockInfoTipView;
    public RecyclerView levelRightRecyclerView;
    public PlatformLevelRightAdapter levelRightAdapter;
    /**
     * The same list object is given to the adapter in onCreate; setLevelInfo changes its contents
     * in place rather than replacing the field.
     */
    public List<PlatformLevelRightModel> levelRightList = new ArrayList<>();

    public PlatformLevelDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Must run after the dialog is shown, because the views and the adapter are created in
     * onCreate. A null right list empties the grid. A null current level leaves the texts and icon
     * untouched but still refreshes the grid.
     */
    public void setLevelInfo(PlatformLevelModel currentLevelModel, PlatformLevelModel nextLevelModel, List<PlatformLevelRightModel> levelRightList) {
        this.levelRightList.clear();
        if (levelRightList != null) {
            this.levelRightList.addAll(levelRightList);
        }
        if (currentLevelModel != null) {
            int level = currentLevelModel.getLevel();
            List<?> privilegeList = currentLevelModel.getMergePrivilegeList();
            // Unlocked count over total; the unlocked count is the size of the merged privilege
            // list, or 0 when that list is null.
            String formatStr = (privilegeList != null ? privilegeList.size() : 0) + "/" + this.levelRightList.size();
            String srcTipStr = "等级特权 " + formatStr;
            SpannableString spannableString = new SpannableString(srcTipStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC400"));
            int l = srcTipStr.indexOf("特权 ");
            // Colors only the unlocked count. Example: 3 of 10 gives "等级特权 3/10"; "特权 " starts at
            // 2 and is 3 characters long, so the span runs from 5 to the "/" at 6 and covers the
            // "3".
            spannableString.setSpan(colorSpan, l + "特权 ".length(), srcTipStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unlockInfoTipView.setText(spannableString);

            levelNameView.setText("Lv." + level + " " + currentLevelModel.getTitle());
            levelRightAdapter.setSelectedPlatformLevel(level);
            // With no next level, the icon keeps whatever it showed before.
            if (nextLevelModel != null) {
                // If the current level is above the next level's number, the disabled icon is
                // shown; otherwise the icon for the current level.
                if (level > nextLevelModel.getLevel()) {
                    levelIconView.setImageResource(R.drawable.icon_platform_level_unable);
                } else {
                    levelIconView.setImageResource(PlatformLevelHelper.getInstance().getLevelIconRes(level));
                }
            }
        }
        levelRightAdapter.notifyDataSetChanged();
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_platform_level_info);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);
        levelIconView = (ImageView)findViewById(R.id.level_icon_view);
        levelNameView = (TextView)findViewById(R.id.level_name_view);
        unlockInfoTipView = (TextView)findViewById(R.id.unlock_info_tip_view);

        levelRightRecyclerView = (RecyclerView)findViewById(R.id.level_right_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        levelRightRecyclerView.setLayoutManager(gridLayoutManager);
        levelRightAdapter = new PlatformLevelRightAdapter(levelRightList);
        levelRightRecyclerView.setAdapter(levelRightAdapter);

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of screen size element 0, using integer division: 1080 gives 864.
        params.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        // A negative y lifts the centered window 25 dp above the middle.
        params.y = -DensityUtils.dp2px(context, 25.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }
}
