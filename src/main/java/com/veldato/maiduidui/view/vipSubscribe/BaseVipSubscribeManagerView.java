/*
 * Shows a user's auto-renew subscriptions and runs the flow for cancelling one. bindActivity
 * connects three PayViewModel result streams to observers and requests the subscription info. The
 * info observer rebuilds one row per item, and each row reports a cancel tap through itemCallback.
 * That callback records currentItem and then shows a retention dialog, or fetches pay-fail info
 * whose observer opens one. A dialog's close button opens a web page or asks the view model to
 * cancel; a successful cancel removes the row and shows a finish dialog. The base class never
 * assigns itemContainerView or emptyLayout, so subclasses must set them before any result arrives.
 */
package com.veldato.maiduidui.view.vipSubscribe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.GetPaySubscribeInfoModel;
import com.veldato.maiduidui.http.model.PayFailInfoModel;
import com.veldato.maiduidui.http.model.VipSubscribeInfoItemModel;
import com.veldato.maiduidui.http.params.PayFailInfoParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.VipSubscribeItemView;
import com.veldato.maiduidui.viewmodel.PayViewModel;

import java.util.List;

import app.util5.DateUtils2;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.VipSubscribeCloseDialog;
import app.dialog2.VipSubscribeRetainDialog;
import app.dialog2.VipSubscribeRetainDialog2;

import app.network.Resource;

import app.analytics2.SensorsTracker;

public abstract class BaseVipSubscribeManagerView extends FrameLayout implements View.OnClickListener {
    public BaseActivity activity;
    public PayViewModel payViewModel;

    public LinearLayout itemContainerView;
    public LinearLayout emptyLayout;

    /**
     * Taken from the most recent successful info response. Rows show it with formatDotDate and the
     * finish dialog shows it with formatDate.
     */
    public long effectEndTime;
    /**
     * Wall-clock milliseconds when a retention dialog was last shown. Both click listeners turn
     * this into the number of seconds the dialog was on screen.
     */
    public long cancelTipsShownAt;

    /**
     * The item whose cancel was tapped most recently. removeCancelledItem, the log labels and
     * closeClickListener read it, and nothing here ever clears it.
     */
    public VipSubscribeInfoItemModel currentItem;

    /**
     * The three dialogs are created on first use and reused after that.
     */
    public VipSubscribeRetainDialog payFailDialog;
    public VipSubscribeRetainDialog2 cancelTipsDialog;
    public VipSubscribeCloseDialog cancelFinishDialog;

    public BaseVipSubscribeManagerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BaseVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseVipSubscribeManagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each constructor calls this. Subclasses extend it to look up their views once the layout is
     * inflated.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public void bindActivity(BaseActivity activity) {
        // Only the first call stores the activity, registers the observers and logs the page view.
        // Later calls, even with another activity, skip all of this.
        if (this.activity == null) {
            this.activity = activity;
            payViewModel = ViewModelProviders.of(activity).get(PayViewModel.class);
            payViewModel.getVipSubscribeInfoResult().observe(this.activity, subscribeInfoObserver);
            payViewModel.closeWeChatSubscribeResult().observe(this.activity, closeWeChatObserver);
            payViewModel.getPayFailInfoResults().observe(this.activity, payFailInfoObserver);

            SensorsTracker.track2("vip_autorenew_page_show_to_sc");
            LogManager.logEvent(this.activity, "vip_autorenew_page", "vip_autorenew_page_show", "-1", LogFormatter.emptyLogRecord());
        }

        // Every call starts a new fetch, so calling bindActivity again refreshes the list.
        payViewModel.getVipSubscribeInfo();
    }

    /**
     * SUCCESS with null data or an empty list shows the empty layout. Items replace any rows
     * already in the container. LOADING is ignored.
     */
    public Observer<Resource<GetPaySubscribeInfoModel>> subscribeInfoObserver = new Observer<Resource<GetPaySubscribeInfoModel>>() {
        @Override
        public void onChanged(Resource<GetPaySubscribeInfoModel> modelResource) {
            if (modelResource.status == Status.SUCCESS) {
                itemContainerView.removeAllViews();
                if (modelResource.data == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // This is stored before the list is checked, so a response with an empty list
                // still updates the expiry shown later in the finish dialog.
                effectEndTime = modelResource.data.getEffectEndTimestamp();
                List<VipSubscribeInfoItemModel> list = modelResource.data.getSubscribeList();
                if (list != null && list.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        VipSubscribeInfoItemModel itemModel = list.get(i);
                        // Null entries get no row. If every entry is null, the empty layout stays
                        // hidden while the container stays empty.
                        if (itemModel == null) {
                            continue;
                        }

                        // This is an override hook, so the pad subclass can supply its own row
                        // type here.
                        VipSubscribeItemView itemView = createItemView();
                        itemView.setOnVipSubscribeItemCallback(itemCallback);
                        itemView.setVipEffectEndTime(DateUtils2.formatDotDate(effectEndTime));
                        itemView.setSubscribeInfo(itemModel);
                        itemContainerView.addView(itemView);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (modelResource.status == Status.ERROR) {
                activity.toastShort(activity, modelResource.message);
            } else if (modelResource.status == Status.TOKEN_EXPIRED) {
                activity.handleTokenExpired();
            }
        }
    };

    public Observer<Resource<NoneModel>> closeWeChatObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> modelResource) {
            if (modelResource.status == Status.SUCCESS) {
                removeCancelledItem();
                showCancelFinishDialog();
            } else if (modelResource.status == Status.ERROR) {
                activity.toastShort(activity, modelResource.message);
            }

            // Any settled status hides the loading dialog that closeClickListener showed,
            // including statuses this observer does not otherwise handle.
            if (modelResource.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
        }
    };

    public Observer<Resource<PayFailInfoModel>> payFailInfoObserver = new Observer<Resource<PayFailInfoModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PayFailInfoModel> payFailInfoModelResource) {
            if (payFailInfoModelResource.status == Status.SUCCESS) {
                PayFailInfoModel model = payFailInfoModelResource.data;
                // A successful response with no data shows no dialog, but the loading dialog is
                // still hidden below.
                if (model != null) {
                    showPayFailTips(model);
                }
            }
            if (payFailInfoModelResource.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
        }
    };

    // NOTE 删除当前节点
    public final void removeCancelledItem() {
        if (currentItem == null) {
            return;
        }

        // Rows are matched by next goods uuid, not by object. If currentItem has no uuid, nothing
        // is removed and the empty layout is left as it was.
        String nextUuid = currentItem.getNextGoodsUuid();
        if (TextUtils.isEmpty(nextUuid)) {
            return;
        }

        for (int i = 0; i < itemContainerView.getChildCount(); i++) {
            // The cast relies on the container holding only rows made by createItemView. Only the
            // first matching row is removed.
            VipSubscribeItemView childView = (VipSubscribeItemView) itemContainerView.getChildAt(i);
            if (childView != null) {
                if (nextUuid.equals(childView.getNextGoodsUuid())) {
                    itemContainerView.removeViewAt(i);
                    break;
                }
            }
        }

        if (itemContainerView.getChildCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    // NOTE 显示取消后的提示
    public final void showCancelFinishDialog() {
        if (cancelFinishDialog == null) {
            cancelFinishDialog = new VipSubscribeCloseDialog(activity);
        }
        cancelFinishDialog.show();
        cancelFinishDialog.setExpireDate(DateUtils2.formatDate(effectEndTime));

        LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_finish", getLogCommonLabel(), LogFormatter.emptyLogRecord());
        LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_finish_tips", getLogCommonLabel(), LogFormatter.emptyLogRecord());
    }

    /**
     * Builds "payLogType,nextGoodsUuid" for log events. For example, a log type of 3 and uuid g1
     * give "3,g1". A missing pay channel gives "-1,g1", and no current item gives "-1,-1".
     */
    private String getLogCommonLabel() {
        StringBuilder builder = new StringBuilder();
        if (currentItem != null) {
            if (currentItem.getPayChannel() != null) {
                builder.append(currentItem.getPayChannel().getPayLogType()).append(",");
            } else {
                builder.append("").append("-1,");
            }

            builder.append(currentItem.getNextGoodsUuid());
        } else {
            builder = new StringBuilder("-1,-1");
        }

        return builder.toString();
    }

    // NOTE 展示支付失败提示
    public final void showPayFailTips(PayFailInfoModel model) {
        // The dialog comes from createPayFailDialog so subclasses can use their own. The listeners
        // are set again on every show.
        if (payFailDialog == null) {
            payFailDialog = createPayFailDialog();
        }

        payFailDialog.show();
        payFailDialog.setOnCloseClickListener(closeClickListener);
        payFailDialog.setOnConfirmClickListener(confirmClickListener);
        payFailDialog.bindPayFailInfo(model);

        cancelTipsShownAt = System.currentTimeMillis();
        LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_tips_show", "-1", LogFormatter.emptyLogRecord());
    }

    /**
     * showRenewReward chooses reward text over the plain auto-renew reminder. Both cases share one
     * dialog instance and the same listeners.
     */
    public final void showRenewTips(VipSubscribeInfoItemModel itemModel, boolean showRenewReward) {
        if (cancelTipsDialog == null) {
            cancelTipsDialog = new VipSubscribeRetainDialog2(activity);
        }

        cancelTipsDialog.show();
        cancelTipsDialog.setOnCloseClickListener(closeClickListener);
        cancelTipsDialog.setOnConfirmClickListener(confirmClickListener);
        if (showRenewReward) {
            cancelTipsDialog.bindRenewReward(itemModel);
        } else {
            cancelTipsDialog.bindAutoRenewTips(itemModel);
        }

        cancelTipsShownAt = System.currentTimeMillis();
        LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_tips_new_show", "-1", LogFormatter.emptyLogRecord());
    }

    /**
     * A non-empty next activity uuid shows the reminder without a reward. Otherwise, pay type 1
     * with a reward name shows the reward version. Anything else shows loading and fetches
     * pay-fail info, which payFailInfoObserver turns into the pay-fail dialog. currentItem is set
     * first, so the log label at the end describes this item.
     */
    public VipSubscribeItemView.OnSubscribeItemCallback itemCallback = new VipSubscribeItemView.OnSubscribeItemCallback() {
        @Override
        public void onItemClose(VipSubscribeInfoItemModel itemModel) {
            if (itemModel == null) {
                return;
            }

            currentItem = itemModel;

            if (itemModel.getNextActivityUuid() != null && !itemModel.getNextActivityUuid().equals("")) {
                showRenewTips(itemModel, false);
            } else {
                if (itemModel.getPayType() == 1 && !TextUtils.isEmpty(itemModel.getRenewRewardName())) {
                    showRenewTips(itemModel, true);
                } else {
                    activity.showLoadingDialog();
                    payViewModel.getPayFailInfo(new PayFailInfoParam());
                }
            }

            LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_click", getLogCommonLabel(), LogFormatter.emptyLogRecord());
        }
    };

    /**
     * Dismisses whichever dialogs exist and sends no cancel request. The logged duration uses
     * integer division: shown at 10000 ms and clicked at 13500 ms gives 3 seconds.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (payFailDialog != null) {
                payFailDialog.dismiss();
            }

            if (cancelTipsDialog != null) {
                cancelTipsDialog.dismiss();
            }

            long duration = (System.currentTimeMillis() - cancelTipsShownAt) / 1000;
            LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_tips_cancel", duration + "," + getLogCommonLabel(), LogFormatter.emptyLogRecord());
        }
    };

    /**
     * Goes on with the cancel after logging. A pay channel of type 10 opens the item's close URL
     * in WebActivity and returns without showing a loading dialog. Every other case shows loading
     * and calls closeWeChatSubscribe, and closeWeChatObserver then removes the row and shows the
     * finish dialog.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (payFailDialog != null) {
                payFailDialog.dismiss();
            }

            if (cancelTipsDialog != null) {
                cancelTipsDialog.dismiss();
            }

            long duration = (System.currentTimeMillis() - cancelTipsShownAt) / 1000;
            LogManager.logEvent(activity, "vip_autorenew_page", "vip_autorenew_cancel_tips_sure", duration + "," + getLogCommonLabel(), LogFormatter.emptyLogRecord());

            if (currentItem != null && currentItem.getPayChannel() != null) {
                if (currentItem.getPayChannel().getPayType() == 10) {
                    WebActivity.startIntent(activity, currentItem.getCloseUrl());
                    return;
                }
            }

            activity.showLoadingDialog();
            payViewModel.closeWeChatSubscribe();
        }
    };

    /**
     * Default row and dialog factories, both built on the bound activity.
     * PadVipSubscribeManagerView overrides both.
     */
    public VipSubscribeItemView createItemView() {
        return new VipSubscribeItemView(activity);
    }

    public VipSubscribeRetainDialog createPayFailDialog() {
        return new VipSubscribeRetainDialog(activity);
    }

}
