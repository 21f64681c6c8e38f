/*
 * Shows a centred dialog describing a platform level: its icon, a "Lv." name, a coloured count of
 * unlocked privileges and a three-column grid of level rights. onCreate inflates the views and
 * builds the adapter over rightList. bindLevel then refills that list, updates the texts and icon,
 * and refreshes the adapter, so bindLevel must run after onCreate. Tapping the close button or
 * outside the dialog dismisses it.
 */
package app.dialog2;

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

import level.LevelIconProvider;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.PlatformLevelRightAdapter;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.PlatformLevelRightModel;

import java.util.ArrayList;
import java.util.List;

public class PlatformLevelInfoDialog extends Dialog {

    public Context context;

    public ImageView closeButton;
    public ImageView levelIconView;
    public TextView levelNameView;
    public TextView unlockInfoTipView;
    public RecyclerView levelRightRecyclerView;

    public PlatformLevelRightAdapter rightAdapter;

    /**
     * Created once and never reassigned; bindLevel clears and refills it in place before notifying
     * the adapter it was passed to.
     */
    public List<PlatformLevelRightModel> rightList = new ArrayList<>();

    public PlatformLevelInfoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_platform_level_info);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(closeClickListener);
        levelIconView = findViewById(R.id.level_icon_view);
        levelNameView = findViewById(R.id.level_name_view);
        unlockInfoTipView = findViewById(R.id.unlock_info_tip_view);
        levelRightRecyclerView = findViewById(R.id.level_right_recyclerview);

        levelRightRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        rightAdapter = new PlatformLevelRightAdapter(rightList);
        levelRightRecyclerView.setAdapter(rightAdapter);


        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is four fifths of element 0 of DeviceInfo.getScreenSize, multiplied before
        // dividing; with 1080 there, 1080 * 4 / 5 = 864 px.
        params.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        // Shifts the window vertically by minus 25 dp from its centred position.
        params.y = -DisplayUtils.dpToPxCompat(context, 25.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);
    }

    public void bindLevel(PlatformLevelModel level, PlatformLevelModel nextLevel, List<PlatformLevelRightModel> rightList) {

        // A null rightList empties the grid rather than keeping the previous rights.
        this.rightList.clear();
        if (rightList != null) {
            this.rightList.addAll(rightList);
        }
        if (level != null) {
            int lv = level.getLevel();
            List<?> mergePrivilegeList = level.getMergePrivilegeList();
            int mergePrivilegeCount = 0;
            if (mergePrivilegeList != null) {
                mergePrivilegeCount = mergePrivilegeList.size();
            }
            // The denominator is the total right count and the numerator is the size of the
            // level's merged privilege list, or 0 when that list is null; e.g. 2 of 6 gives "等级特权
            // 2/6".
            String text = "等级特权 " + mergePrivilegeCount + "/" + this.rightList.size();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFC400"));
            // The start index skips the two-character keyword and the space, and the end stops at
            // the slash, so only the numerator is coloured; in "等级特权 2/6" the span runs from index
            // 5 to 6 and covers "2".
            spannableString.setSpan(foregroundColorSpan, text.indexOf("特权 ") + 3, text.indexOf("/"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unlockInfoTipView.setText(spannableString);
            levelNameView.setText("Lv." + lv + " " + level.getTitle());
            rightAdapter.setSelectedPlatformLevel(lv);

            if (nextLevel != null) {
                // The unavailable icon is used only when the current level exceeds nextLevel's;
                // with a null nextLevel the icon keeps whatever it showed before.
                if (lv > nextLevel.getLevel()) {
                    levelIconView.setImageResource(R.drawable.icon_platform_level_unable);
                } else {
                    levelIconView.setImageResource(LevelIconProvider.getInstance().getLevelIconRes(lv));
                }

            }
        }
        // Runs even when level is null, so the grid still reflects the new right list.
        rightAdapter.notifyDataSetChanged();
    }


    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
