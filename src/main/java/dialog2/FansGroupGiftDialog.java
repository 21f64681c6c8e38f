/*
 * Shows a centered, dimmed popup that asks the viewer to join a live room's fan group. A caller
 * attaches a presenter through bindPresenter, which registers this dialog's two callbacks and sets
 * the room id from the session's fan club id. Tapping the join layout asks the presenter for fan
 * group info, and the info callback writes the price into the prompt text. When the presenter
 * reports a join result, the join callback dismisses the dialog, passes the outcome to the result
 * listener and decides whether to toast the error message.
 */
package dialog2;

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

import app.common.LiveSessionManager;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.dialog.live.LiveFansGroupDialog;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;

import quicklogin.HistoryAdPresenter;

import app.image.placeholder.Toaster;

public class FansGroupGiftDialog extends Dialog {
    public CircleImageView anchorAvatar;
    public LinearLayout joinButton;
    public TextView revertView;
    public LiveFansGroupDialog.JoinResultListener resultListener;
    /** 专管粉丝团业务的外交官 */
    public HistoryAdPresenter presenter;

    public void setResultListener(LiveFansGroupDialog.JoinResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public FansGroupGiftDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * A null presenter is ignored and any earlier one stays bound. The avatar is loaded only if
     * onCreate has already bound the views, so calling this before the dialog is created registers
     * the callbacks and room id but leaves the avatar unloaded.
     */
    public void bindPresenter(HistoryAdPresenter adPresenter) {
        if (adPresenter == null) {
            return;
        }

        presenter = adPresenter;
        presenter.setInfoCallback(infoCallback);
        presenter.setJoinCallback(joinCallback);

        // The room id comes from the same session fan club id that the join click later passes to
        // requestFanGroupInfo.
        presenter.setRoomId(String.valueOf(LiveSessionManager.getInstance().getFanClubUuid2()));
        if (anchorAvatar != null) {
            SvgaImageCache.getInstance().loadImageSimple(getContext(), anchorAvatar, LiveSessionManager.getInstance().getAnchorAvatarUrl());
        }
    }

    /**
     * Tapping join only requests fan group info, and does nothing when no presenter is bound. The
     * click is reported to the analytics tracker afterwards in every case.
     */
    public View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {

            if (presenter != null) {
                presenter.requestFanGroupInfo(LiveSessionManager.getInstance().getFanClubUuid2());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public HistoryAdPresenter.FanGroupInfoCallback infoCallback = new HistoryAdPresenter.FanGroupInfoCallback() {
        @Override
        public void onFanGroupInfo(GetFansGroupInfoResultModel result) {
            result.getFanCount();
            result.getMonthIntimateValueSum();
            result.getMyIntimateValue();
            result.getName();

            // revertView is null until onCreate runs, so info that arrives before the dialog is
            // created updates nothing. For example, a price of 30 gives the text 打赏30堆币加入.
            if (revertView != null) {
                revertView.setText("打赏" + result.getPrice() + "堆币加入");

            }

        }
        @Override
        public void onFail(int err, String msg) {
        }
    };

    public HistoryAdPresenter.JoinFanClubCallback joinCallback = new HistoryAdPresenter.JoinFanClubCallback() {
        @Override
        public void onJoinSuccess(JoinFanClubResultModel result) {
            // Because the dialog is dismissed first, it is already closed when the listener hears
            // of the success.
            dismiss();

            if (resultListener != null) {
                resultListener.onJoinSuccess(result);
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
            // The dialog closes and the listener is told of every failure before any toast is
            // chosen.
            dismiss();

            if (resultListener != null) {
                resultListener.onFail(errorCode, msg);
            }

            // Codes 20003 and 30001 end silently. Code 20002 toasts the message as given, even
            // when it is empty. Any other code toasts the message only when it is non-empty.
            if (20003 == errorCode || 30001 == errorCode) {

                return;
            } else if (20002 == errorCode) {
                Toaster.showShortToast(getContext(), msg);
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    Toaster.showShortToast(getContext(), msg);
                }
            }
        }
    };

    /**
     * Views are bound here, so the view fields stay null until the dialog is first created. The
     * join layout gets joinClickListener, and the window is made translucent, centered, dimmed to
     * 0.4 and closable by touching outside.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_fans_group_gift);

        anchorAvatar = (CircleImageView) findViewById(R.id.anchor_image_view);
        revertView = (TextView) findViewById(R.id.tv_revert);
        joinButton = (LinearLayout) findViewById(R.id.join_fans_group_btn);
        joinButton.setOnClickListener(joinClickListener);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        //设置该界面显示的位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Dismisses the dialog and then reports the click to the analytics tracker.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
