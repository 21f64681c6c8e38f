/*
 * Dialog that lets a viewer join the current live anchor's fan group. bindPresenter wires this
 * dialog's listeners into a FanClubManager, requests the group info and loads the anchor avatar.
 * The info reply fills the join label with the price, and the join button asks the manager to
 * join. The join result closes the dialog, passes the result to an outside listener and may show a
 * toast. Call bindPresenter once the dialog has been shown, because the avatar and label views are
 * looked up only in onCreate and are skipped while they are null.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;

import app.account.FanClubManager;
import app.common.LiveSessionManager;
import app.common.toast.ToastUtils;
import app.util5.SvgaImageCache;

public class LiveFansGroupGiftDialog extends Dialog {

    public CircleImageView anchorImageView;
    public TextView revertTextView;
    public LinearLayout joinFansGroupButton;
    /**
     * Outside callback, which may be null; it receives both join successes and failures after the
     * dialog has closed.
     */
    public LiveFansGroupDialog.JoinFansGroupListener joinFansGroupListener;
    /**
     * Set only through bindPresenter; while it is null, tapping join does nothing except record
     * the click.
     */
    public FanClubManager fansGroupPresenter;

    /**
     * Joins using the fan club id from the live session singleton, then records the click.
     */
    public View.OnClickListener joinButtonClickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (fansGroupPresenter != null) {
                        fansGroupPresenter.joinFanClub(LiveSessionManager.getInstance().getFanClubUuid2());
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };

    /**
     * Rewrites the join label with the price from the reply; the label is skipped if onCreate has
     * not run.
     */
    public FanClubManager.FansGroupInfoListener fansGroupInfoListener = new FanClubManager.FansGroupInfoListener() {
        @Override
        public void onFansGroupInfo(GetFansGroupInfoResultModel model) {
            model.getFanCount();
            model.getMonthIntimateValueSum();
            model.getMyIntimateValue();
            model.getName();
            if (revertTextView != null) {
                revertTextView.setText("打赏" + model.getPrice() + "堆币加入");
            }
        }

        @Override
        public void onFail(int resultCode, String resultReason) {
        }
    };

    /**
     * Both outcomes dismiss the dialog before notifying the outside listener.
     */
    public FanClubManager.JoinFanClubListener joinFansGroupResultListener = new FanClubManager.JoinFanClubListener() {
        @Override
        public void onJoined(JoinFanClubResultModel resultModel) {
            dismiss();
            if (joinFansGroupListener != null) {
                joinFansGroupListener.onJoinSuccess(resultModel);
            }
        }

        @Override
        public void onFail(int resultCode, String resultReason) {
            dismiss();
            if (joinFansGroupListener != null) {
                joinFansGroupListener.onFail(resultCode, resultReason);
            }

            // Codes 20003 and 30001 get no toast here.
            if (20003 != resultCode && 30001 != resultCode) {
                // Code 20002 always shows the reason as a toast, even an empty one, while any
                // other code shows it only when it is not empty. For example, code 500 with an
                // empty reason shows nothing.
                if (20002 == resultCode) {
                    ToastUtils.showShortMessage(getContext(), resultReason);
                } else if (!TextUtils.isEmpty(resultReason)) {
                    ToastUtils.showShortMessage(getContext(), resultReason);
                }
            }
        }
    };

    public View.OnClickListener cancelClickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

    public View.OnClickListener dismissClickListener =
            new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };

    public LiveFansGroupGiftDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Only stores the listener, so it can be set before or after bindPresenter.
     */
    public void setJoinFansGroupListener(LiveFansGroupDialog.JoinFansGroupListener l) {
        joinFansGroupListener = l;
    }

    /**
     * A null manager is ignored and leaves any earlier manager in place. Both listeners are
     * registered before the info request, so they are in place when the reply comes back.
     */
    public void bindPresenter(FanClubManager fansGroupPresenter) {
        if (null == fansGroupPresenter) {
            return;
        }

        this.fansGroupPresenter = fansGroupPresenter;
        fansGroupPresenter.setFansGroupInfoResultListener(fansGroupInfoListener);
        fansGroupPresenter.setJoinFansGroupListener(this.joinFansGroupResultListener);
        fansGroupPresenter.requestFansGroupInfo(String.valueOf(LiveSessionManager.getInstance().getFanClubUuid2()));

        // The avatar loads only if onCreate has already found the image view.
        if (anchorImageView != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(this.getContext(), anchorImageView,
                    LiveSessionManager.getInstance().getAnchorAvatarUrl());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.dialog_live_fans_group_gift);
        anchorImageView = findViewById(R.id.anchor_image_view);
        revertTextView = findViewById(R.id.tv_revert);

        joinFansGroupButton = findViewById(R.id.join_fans_group_btn);
        // The join button is the only view given a listener in onCreate.
        joinFansGroupButton.setOnClickListener(joinButtonClickListener);

        // Sets translucent system bars, centers the window and dims what is behind it to 40
        // percent.
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4F;
        window.setAttributes(params);

        // Taps outside the dialog dismiss it.
        setCanceledOnTouchOutside(true);
    }
}
