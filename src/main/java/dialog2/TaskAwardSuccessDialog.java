/*
 * Task-center reward dialog that turns a TaskAwardResultModel into a grid of award items and, for
 * sign-in tasks, offers a reminder switch. Callers set vipModuleSignIn before show, because
 * onCreate passes it to the adapter. They call bindAwardResult and then updateSwitchVisibility
 * after show, because both use views that onCreate finds. The awardItems list is shared with the
 * adapter: bindAwardResult refills it in place and calls notifyDataSetChanged. The signInMode and
 * signSwitchOn flags connect the binding, the switch display and the switch click, which dismisses
 * the dialog and reports the requested new state to the SwitchListener.
 */
package dialog2;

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
import app.callback.BooleanCallback;
import app.common.AppUtil;
import app.common2.DeviceInfo;
import app.common.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此弹窗承载任务中心某些任务奖励的显示
 */
public class TaskAwardSuccessDialog extends Dialog {

    public TextView titleView;
    public TextView switchTipView;

    public ImageView confirmButton;

    public RecyclerView awardsRecyclerView;
    public TaskAwardSuccessAdapter awardsAdapter;

    /**
     * The adapter holds this same list instance, so the list is cleared and refilled rather than
     * replaced.
     */
    public List<TaskItemAwardModel> awardItems = new ArrayList<>();

    public Context context;

    public ImageView signSwitchButton;

    /**
     * Called once with true on confirm and then cleared, so a second tap does not call it again.
     */
    public BooleanCallback confirmCallback;

    public SwitchListener switchListener;

    /**
     * 装饰图片
     */
    public ImageView   topImage;
    public ImageView   bgImage;
    public ImageView   topRightImage;
    public ImageView   leftBottomImage;
    public ImageView   topBgImage;

    /**
     * 隐藏部分装饰图片并换用模块样式的资源图片
     */
    public void resetLayout(){
        // Uses views found in onCreate, so call this after show.
        topRightImage.setVisibility(View.GONE);
        leftBottomImage.setVisibility(View.GONE);
        topBgImage.setVisibility(View.GONE);
        topImage.setImageResource(R.drawable.dialog_task_awrad_top_module);
        bgImage.setBackgroundResource(R.drawable.bg_dialog_task_award_success_module);
    }

    public interface SwitchListener {
        /**
         * 修改状态
         *
         * @param on 如果为true则为开启
         */
        public void onSignSwitchChanged(boolean on);
    }

    public TaskAwardSuccessDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * 设置签到开关标志
     */
    public boolean signSwitchOn = false;

    public void setVipModuleSignIn(boolean vipModuleSignIn) {
        // Must be set before show, because onCreate copies it into the adapter only once.
        this.vipModuleSignIn = vipModuleSignIn;
    }

    /**
     * 是否为vip模块签到任务
     */
    public boolean vipModuleSignIn = false;

    public void updateSwitchVisibility(boolean on) {
        // The switch counts as on only when the caller asks for on and notifications are allowed.
        // on=true with notifications blocked is treated as off.
        boolean notificationEnabled = AppUtil.isNotificationEnabled(context);
        boolean setOn = false;
        if (on && notificationEnabled) {
            setOn = true;
        }
        signSwitchOn = setOn;

        // The switch is offered only in sign-in mode while it is still off. signInMode comes from
        // bindAwardResult, so that call must come first.
        if (!signSwitchOn && signInMode) {
            signSwitchButton.setVisibility(View.VISIBLE);
            switchTipView.setVisibility(View.VISIBLE);
            // Shows the off drawable and the prompt text.
            updateSwitchView(false);
        } else {
            signSwitchButton.setVisibility(View.GONE);
            switchTipView.setVisibility(View.GONE);
        }
    }

    public boolean signInMode;

    /**
     * @param awardResultModel
     * @param signInTask       是否为签到任务
     */
    public void bindAwardResult(TaskAwardResultModel awardResultModel, boolean signInTask) {
        //修改弹框名称 签到->签到 任务->领取
        signInMode = signInTask;
        if(signInMode){
            titleView.setText("签到成功");
        }else{
            titleView.setText("领取成功");
        }

        // Cleared first so that rebinding does not stack items. A null model leaves the list
        // empty.
        awardItems.clear();
        if (awardResultModel != null) {
            TaskItemAwardModel award = null;
            // Items are added in a fixed order: VIP days, trial member days, tickets, medal,
            // points, then experience. Each carries its type code for the adapter.
            if (awardResultModel.getVipIncr() > 0) {
                award = new TaskItemAwardModel();
                award.setType(2);
                award.setValue(awardResultModel.getVipIncr() + "天VIP");
                awardItems.add(award);
            }
            if (awardResultModel.getVodExperienceIncr() > 0) {
                award = new TaskItemAwardModel();
                award.setType(11);
                award.setValue(awardResultModel.getVodExperienceIncr() + "天体验会员");
                awardItems.add(award);

            }

            if (awardResultModel.getIsVodTicket() > 0) {
                if (awardResultModel.getVodTicketGoods() != null
                        && awardResultModel.getVodTicketGoods().size() > 0) {
                    // The null and size check above guards this loop. Tickets with empty names are
                    // skipped.
                    for (int i = 0; i < awardResultModel.getVodTicketGoods().size(); i++) {
                        if (!TextUtils.isEmpty(awardResultModel.getVodTicketGoods().get(i).getName())) {
                            award = new TaskItemAwardModel();
                            award.setType(10);
                            String showName = awardResultModel.getVodTicketGoods().get(i).getName();
                            // Names longer than six characters are cut to their first six. For
                            // example, an eight-character name keeps characters one to six.
                            if (!TextUtils.isEmpty(showName) && showName.length() > 6) {
                                showName = showName.substring(0, 6);
                            }
                            award.setValue(showName);
                            awardItems.add(award);
                        }
                    }
                }
            }

            // A medal item is added only when the flag equals 1 and a medal object is present.
            if (awardResultModel.getIsObtainMedal() == 1) {  // 获得勋章
                TaskAwardResultMedal medal = awardResultModel.getObtainedMedal();
                if (medal != null) {
                    award = new TaskItemAwardModel();
                    award.setType(3);
                    award.setValue(medal.getMedalName());
                    awardItems.add(award);
                }
            }
            if (awardResultModel.getPointIncr() > 0) {
                award = new TaskItemAwardModel();
                award.setType(1);
                award.setValue(awardResultModel.getPointIncr() + "堆豆");
                awardItems.add(award);
            }
            long expIncr = awardResultModel.getExpIncr();
            if (expIncr > 0) {
                long vipUserAddExp = awardResultModel.getVipUserAddExp();
                if (vipUserAddExp > 0) {
                    // Stores the ratio of total to base experience. For example, base 10 plus a
                    // VIP bonus of 5 gives 15 / 10 = 1.5. It is set only when a bonus exists, and
                    // the expIncr > 0 check keeps the divisor above zero.
                    ListUtils.setExpRatio((expIncr + vipUserAddExp) * 1.0f / expIncr);
                }

                award = new TaskItemAwardModel();
                award.setType(0);
                // The shown value includes the bonus, so the example above displays 15.
                award.setValue((expIncr + vipUserAddExp) + "经验");
                awardItems.add(award);
            }
        }

        // More than three items use three columns and wrap, so five items give rows of three and
        // two. One to three items get one column each. With no items, the layout manager is left
        // as it was.
        if (awardItems.size() > 3) {
            awardsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        } else if (awardItems.size() > 0) {
            awardsRecyclerView.setLayoutManager(new GridLayoutManager(context, awardItems.size()));
        }
        awardsAdapter.notifyDataSetChanged();
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void updateSwitchView(boolean on) {
        // Uses the same rule as updateSwitchVisibility: on is honored only when notifications are
        // enabled. The result is stored for the click handler.
        boolean notificationEnabled = AppUtil.isNotificationEnabled(context);
        boolean setOn = false;
        if (on && notificationEnabled) {
            setOn = true;
        }
        signSwitchOn = setOn;
        if (signSwitchOn) {
            signSwitchButton.setImageResource(R.drawable.task_center_dialog_sign_on);
            switchTipView.setText("开启成功，每天堆仔会提醒您打卡哦");
            // The two strings join into an ARGB value, so the on and off states differ only in the
            // alpha of the white text.
            switchTipView.setTextColor(Color.parseColor("#cc" + "ffffff"));
        } else {
            signSwitchButton.setImageResource(R.drawable.task_center_dialog_sign_off);
            switchTipView.setText("开启提醒，避免错过奖励！");
            switchTipView.setTextColor(Color.parseColor("#b3" + "ffffff"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_awrad_success);
        titleView = findViewById(R.id.dialog_title_view);
        awardsRecyclerView = findViewById(R.id.awards_recyclerview);
        // The adapter is built over awardItems, the list that bindAwardResult fills later.
        awardsAdapter = new TaskAwardSuccessAdapter(awardItems);
        awardsAdapter.setVipModuleSignInTask(vipModuleSignIn);
        awardsRecyclerView.setAdapter(awardsAdapter);

        topImage = findViewById(R.id.img_task_top);
        bgImage = findViewById(R.id.img_task_bg);
        topRightImage = findViewById(R.id.img_task_top_right);
        leftBottomImage = findViewById(R.id.img_task_left_bottom);
        topBgImage = findViewById(R.id.img_task_top_bg);

        switchTipView = findViewById(R.id.dialog_switch_tip_view);
        signSwitchButton = findViewById(R.id.dialog_sign_switch_btn);
        signSwitchButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the listener receives the opposite of the current
                // state, so it is asked to turn reminders on when they are off.
                dismiss();
                if (switchListener != null) {
                    switchListener.onSignSwitchChanged(!signSwitchOn);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmButton = findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onResult(true);
                    confirmCallback = null;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window mWindow = getWindow();
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dialog width is four fifths of the first value returned by getScreenSize, using integer
        // division, so 1080 gives 864.
        int width = DeviceInfo.getScreenSize(context.getResources())[0];
        lp.width = width * 4 / 5;
        lp.dimAmount = 0.7f;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        // Unlike the retain and common dialogs, a tap outside closes this one.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Setting the callback again after a confirm re-arms it, since the confirm handler clears the
     * field.
     */
    public void setConfirmCallback(BooleanCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

}
