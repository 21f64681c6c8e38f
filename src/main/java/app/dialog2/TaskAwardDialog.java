/*
 * Shows the reward summary after a check-in or after claiming a task reward. bindAwards turns a
 * TaskAwardResultModel into display rows in awardItems, a list the adapter holds from onCreate
 * onward. The dialog also offers a daily-reminder switch that only check-in dialogs show, and only
 * while reminders are not active. Calls must follow the Dialog lifecycle. setVipSignInTask is read
 * when onCreate builds the adapter, and bindAwards, updateSignSwitch and showSuccessStyle need the
 * views that onCreate looks up. Two callbacks report out: the switch listener receives the
 * requested reminder state, and the BooleanCallback fires once, with true, on confirm.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.veldato.maiduidui.adapter.TaskAwardSuccessAdapter;
import com.veldato.maiduidui.http.model.TaskAwardResultMedal;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;

import java.util.ArrayList;
import java.util.List;

import app.callback.BooleanCallback;
import app.common.LiveUtils;
import app.util5.DeviceInfo;
import app.util5.NumberUtils2;

/**
 * 任务领取奖励弹窗
 * 目前复用 签到成功、领取奖励
 */

public class TaskAwardDialog extends Dialog {

    public Context context;
    /**
     * This list is shared with the adapter: onCreate passes it to TaskAwardSuccessAdapter, and
     * bindAwards refills it in place, so it must never be replaced.
     */
    public List<TaskItemAwardModel> awardItems = new ArrayList<>();
    public RecyclerView awardsRecyclerView;
    public ImageView signSwitchButton;
    public TaskAwardSuccessAdapter adapter;
    public TextView titleView;
    public ImageView confirmButton;
    public BooleanCallback callback;
    /**
     * True only when app notifications are enabled and the reminder was reported open. It is
     * recomputed by both updateSignSwitch and updateSwitchView.
     */
    public boolean signEnabled = false;
    public boolean isSign; //是否是签到成功弹窗
    public boolean vipSignInTask = false;//是否是会员签到任务
    public TextView switchTipView;

    public ImageView topImage;
    public ImageView bgImage;
    public ImageView topRightImage;
    public ImageView leftBottomImage;
    public ImageView topBgImage;

    /**
     * Called from the switch button with the negation of signEnabled, that is, the state the user
     * asks for.
     */
    public SignSwitchListener switchListener;

    public interface SignSwitchListener {
        void onSwitchChanged(boolean isOpen);
    }

    public void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    public void setSwitchListener(SignSwitchListener listener) {
        this.switchListener = listener;
    }

    /**
     * Takes effect only if called before onCreate, because onCreate copies it into the adapter
     * once.
     */
    public void setVipSignInTask(boolean isVipSignInTask) {
        vipSignInTask = isVipSignInTask;
    }

    public TaskAwardDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Hides the three decorative images and swaps the top and background artwork for the success
     * variant. It needs the views from onCreate.
     */
    public void showSuccessStyle() {
        topRightImage.setVisibility(View.GONE);
        leftBottomImage.setVisibility(View.GONE);
        topBgImage.setVisibility(View.GONE);
        topImage.setImageResource(R.drawable.dialog_task_awrad_top_module);
        bgImage.setBackgroundResource(R.drawable.bg_dialog_task_award_success_module);
    }

    /**
     * Reads isSign, so call it after bindAwards. The switch and tip appear only on a check-in
     * dialog whose reminder is not yet active. For example, isOpen true with notifications
     * disabled gives signEnabled false, so the switch shows in its off state.
     */
    public void updateSignSwitch(boolean isOpen) {
        signEnabled = LiveUtils.isNotificationEnabled(context) && isOpen;
        if (!signEnabled && isSign) {
            signSwitchButton.setVisibility(View.VISIBLE);
            switchTipView.setVisibility(View.VISIBLE);
            updateSwitchView(false);
        } else {
            signSwitchButton.setVisibility(View.GONE);
            switchTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are added in a fixed order: VIP days (type 2), trial membership days (type 11), ticket
     * goods (type 10), medal (type 3), points (type 1) and experience (type 0). A null result
     * leaves the list empty.
     */
    public void bindAwards(TaskAwardResultModel awardResult, boolean isSign) {
        this.isSign = isSign;
        if (isSign) {
            titleView.setText("签到成功");
        } else {
            titleView.setText("领取成功");
        }
        awardItems.clear();
        if (awardResult != null) {
            if (awardResult.getVipIncr() > 0) {
                TaskItemAwardModel item = new TaskItemAwardModel();
                item.setType(2);
                item.setValue(awardResult.getVipIncr() + "天VIP");
                awardItems.add(item);
            }
            if (awardResult.getVodExperienceIncr() > 0) {
                TaskItemAwardModel item = new TaskItemAwardModel();
                item.setType(11);
                item.setValue(awardResult.getVodExperienceIncr() + "天体验会员");
                awardItems.add(item);
            }
            // Each ticket good with a non-empty name becomes its own row. Names longer than 6
            // characters are cut to their first 6, and empty names are skipped.
            if (awardResult.getIsVodTicket() > 0 && awardResult.getVodTicketGoods() != null && awardResult.getVodTicketGoods().size() > 0) {
                for (int i = 0; i < awardResult.getVodTicketGoods().size(); i++) {
                    if (!TextUtils.isEmpty(awardResult.getVodTicketGoods().get(i).getName())) {
                        TaskItemAwardModel item = new TaskItemAwardModel();
                        item.setType(10);
                        String name = awardResult.getVodTicketGoods().get(i).getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 6) {
                            name = name.substring(0, 6);
                        }
                        item.setValue(name);
                        awardItems.add(item);
                    }
                }
            }
            if (awardResult.getIsObtainMedal() == 1) {
                TaskAwardResultMedal medal = awardResult.getObtainedMedal();
                if (medal != null) {
                    TaskItemAwardModel item = new TaskItemAwardModel();
                    item.setType(3);
                    item.setValue(medal.getMedalName());
                    awardItems.add(item);
                }
            }
            if (awardResult.getPointIncr() > 0) {
                TaskItemAwardModel item = new TaskItemAwardModel();
                item.setType(1);
                item.setValue(awardResult.getPointIncr() + "堆豆");
                awardItems.add(item);
            }
            // The row shows base and VIP experience summed. For example, expIncr 10 with
            // vipUserAddExp 5 shows "15经验". With expIncr 0, no experience row is added, whatever
            // the VIP bonus is.
            long expIncr = awardResult.getExpIncr();
            if (expIncr > 0) {
                long vipUserAddExp = awardResult.getVipUserAddExp();
                if (vipUserAddExp > 0) {
                    float multiple = (expIncr + vipUserAddExp) * 1.0f / expIncr;
                    NumberUtils2.formatTwoDecimalsDown(multiple);
                }
                TaskItemAwardModel item = new TaskItemAwardModel();
                item.setType(0);
                item.setValue((expIncr + vipUserAddExp) + "经验");
                awardItems.add(item);
            }
        }
        // Column count follows the row count, capped at 3. Two rows give two columns; seven rows
        // give three columns over three lines. With no rows, the existing layout manager is kept.
        if (awardItems.size() > 3) {
            awardsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else if (awardItems.size() > 0) {
            awardsRecyclerView.setLayoutManager(new GridLayoutManager(context, awardItems.size()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the image, tip text and tip colour change here; visibility is left to updateSignSwitch.
     * The colours are white at alpha 0xcc when on and 0xb3 when off.
     */
    public void updateSwitchView(boolean isOpen) {
        signEnabled = LiveUtils.isNotificationEnabled(context) && isOpen;
        if (signEnabled) {
            signSwitchButton.setImageResource(R.drawable.task_center_dialog_sign_on);
            switchTipView.setText("开启成功，每天堆仔会提醒您打卡哦");
            switchTipView.setTextColor(Color.parseColor("#ccffffff"));
        } else {
            signSwitchButton.setImageResource(R.drawable.task_center_dialog_sign_off);
            switchTipView.setText("开启提醒，避免错过奖励！");
            switchTipView.setTextColor(Color.parseColor("#b3ffffff"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_awrad_success);
        titleView = findViewById(R.id.dialog_title_view);
        awardsRecyclerView = findViewById(R.id.awards_recyclerview);
        // The adapter is built here, so any bindAwards call before onCreate would reach a null
        // adapter.
        adapter = new TaskAwardSuccessAdapter(awardItems);
        adapter.setVipModuleSignInTask(vipSignInTask);
        awardsRecyclerView.setAdapter(adapter);
        topImage = findViewById(R.id.img_task_top);
        bgImage = findViewById(R.id.img_task_bg);
        topRightImage = findViewById(R.id.img_task_top_right);
        leftBottomImage = findViewById(R.id.img_task_left_bottom);
        topBgImage = findViewById(R.id.img_task_top_bg);

        switchTipView = findViewById(R.id.dialog_switch_tip_view);
        signSwitchButton = (ImageView) findViewById(R.id.dialog_sign_switch_btn);
        signSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener is free to open
                // other UI.
                dismiss();
                if (switchListener != null) {
                    switchListener.onSwitchChanged(!signEnabled);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton = (ImageView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onResult(true);
                    // The callback is cleared after it fires, so a second confirm click cannot
                    // report twice. Setting a new callback rearms it.
                    callback = null;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 沉浸式状态栏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is four fifths of the first value from DeviceInfo.getScreenSize. For example,
        // 1080 gives 864 pixels.
        attributes.width = DeviceInfo.getScreenSize(context.getResources())[0] * 4 / 5;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Unlike the noble dialog, a tap outside closes this one, and the BooleanCallback is not
        // called on that path.
        setCanceledOnTouchOutside(true);
    }
}
