/*
 * Shows one points-mall product, identified by the "uuid" intent extra, and lets the user exchange
 * points for it or follow the hint for why it can't be exchanged. onCreate binds the views through
 * initViews, which registers three LiveData observers on the view model and then calls loadData to
 * set the request params. The commodity-detail observer passes each successful model to render,
 * which fills the fields and then calls renderState to choose the bottom bar from the sale status.
 * While the status is 3 a one-second Handler tick refreshes the countdown and reloads the data
 * once when the product turns sellable. The member-points observer stores the balance in UserState
 * and posts UpdateMemberPointsEvent, whose subscriber here refreshes the balance text.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.bus.EventDispatcher;
import app.config13.AppConfigManager;
import app.event2.LoginEvent;
import app.navigation.MddRouter;
import app.network.Resource;
import app.user.UserState;
import app.util5.DateUtils2;
import app.util5.DrawableUtils;
import app.util5.KeyboardUtil;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.params.GetCommodityDetailParam;
import com.veldato.maiduidui.lib.ui.dialog.MddDialog;
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import dialog.DialogCallbacks;

import event.UpdateMemberPointsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailsActivity extends BaseActivity {
    private PointsMallViewModel mViewModel;
    private ProductModel mProductModel;
    /**
     * Read from the "uuid" extra and left at 0 when the extra is absent. loadData refuses any
     * value <= 0, so the page then stays hidden and no error view appears.
     */
    private long mPointsCommodityUuid;
    /**
     * Bound to the main looper so that the countdown ticks can touch views directly.
     */
    private Handler mUiHandler;
    /**
     * One-shot guard that limits the on-sale reload to one per activity instance. It is set to
     * false when that reload fires and nothing sets it back to true.
     */
    private boolean canReloadBecomeOnSaleState = true;

    private ImageView ivBanner;
    private TextView tvName;
    private TextView tvPoints;
    private TextView tvCondition;
    private View conditionLayout;
    private View detailLayout;
    private View ruleLayout;
    private ImageView ivMedal;
    private TextView tvLevel;
    private TextView tvMedal;
    private TextView tvDetail;
    private TextView tvRule;
    private View layoutExchangeOn;
    private View layoutExchangeOff;
    private TextView tvPointsRequired;
    private TextView tvPointsBalance;
    private TextView tvExchange;
    private TextView tvBtnBottom;
    private ImageView ivBottomArrow;
    private View layoutBottom;
    private View viewGradually;
    private NestedScrollView mScrollView;
    private AppCompatImageView ivVipIcon;
    private ErrorDataView mErrorDataView;
    /**
     * Keeps the detail-page show event to one log per instance, even when render runs again after
     * a reload.
     */
    private boolean isDetailDot;

    /**
     * Static, so it is shared by every instance in the process. It goes true after the first
     * successful receiving-info response, and after that no instance asks for that info again.
     */
    private static boolean isReceivingInfoRequested = false;

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public boolean isSupportedSkin() {
        return super.isSupportedSkin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, because initViews starts loading, and an observer callback can
        // reach checkCountdown, which posts to this handler.
        this.mUiHandler = new Handler(this.getMainLooper());
        setContentView(R.layout.activity_product_details);
        initViews();
    }

    private void initViewModel() {
        // The view model is scoped to this activity. The observers below use the activity as their
        // lifecycle owner, so they only get results while the activity is active.
        this.mViewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);

        // 观察商品详情和收货信息
        LiveData<Resource<ProductModel>> commodityDetailResult = mViewModel.getCommodityDetailResult();
        commodityDetailResult.observe(this, commodityDetailResultObserver);

        LiveData<Resource<ReceivingInfo>> memberReceivingInfoResult = mViewModel.getMemberReceivingInfoResult();
        memberReceivingInfoResult.observe(this, mMemberReceivingInfoResult);

        // 观察会员积分
        LiveData<Resource<MemberPoints>> memberPointsResult = mViewModel.getMemberPointsResult();
        memberPointsResult.observe(this, memberPointsResultObserver);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Reloads after login so that the sale status and balance match the logged-in user. While
        // logged out, renderState treats every product as status 0.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMemberPointsEvent(UpdateMemberPointsEvent event) {
        updateBalance();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns 0L when the key is missing, which loadData treats as "nothing
            // to load".
            this.mPointsCommodityUuid = intent.getLongExtra("uuid", 0L);
        }
        initCommonTopBarView();
        setTopBarTitle("商品详情");
        mScrollView = findViewById(R.id.scrollview);
        layoutBottom = findViewById(R.id.layout_bottom);
        mErrorDataView = findViewById(R.id.error_data_view);
        ivBanner = findViewById(R.id.iv_banner);
        tvName = findViewById(R.id.tv_name);
        tvPoints = findViewById(R.id.tv_points);
        tvCondition = findViewById(R.id.tv_condition);
        conditionLayout = findViewById(R.id.condition_layout);
        detailLayout = findViewById(R.id.detail_layout);
        ruleLayout = findViewById(R.id.rule_layout);
        ivMedal = findViewById(R.id.iv_medal);
        tvDetail = findViewById(R.id.tv_detail);
        tvRule = findViewById(R.id.tv_rule);
        tvLevel = findViewById(R.id.tv_level);
        tvMedal = findViewById(R.id.tv_medal);
        layoutExchangeOn = findViewById(R.id.layout_exchange_on);
        tvPointsRequired = findViewById(R.id.tv_points_required);
        tvPointsBalance = findViewById(R.id.tv_points_balance);
        tvExchange = findViewById(R.id.tv_exchange);
        ivVipIcon = findViewById(R.id.ivVipIcon);
        layoutExchangeOff = findViewById(R.id.layout_exchange_off);
        tvBtnBottom = findViewById(R.id.tv_btn_bottom);
        ivBottomArrow = findViewById(R.id.iv_bottom_arrow);
        viewGradually = findViewById(R.id.view_gradually);

        // Gives the view_gradually strip a faint vertical gradient that fades to fully
        // transparent, with no corner radius.
        DrawableUtils.applyBackground(viewGradually, DrawableUtils.roundedGradientDp(
                this.context, Color.parseColor("#08000000"), Color.parseColor("#00000000"), 0, GradientDrawable.Orientation.BOTTOM_TOP));
        // Content stays hidden until the first successful detail response calls showContent(true).
        showContent(false);
        // The retry callback ignores its argument: it always hides the error view and asks again.
        mErrorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int isHidden) {
                mErrorDataView.setVisibility(View.GONE);
                loadData();
            }
        });

        // Must run before loadData, which reads mViewModel without a null check.
        initViewModel();
        loadData();
    }

    private void showContent(boolean show) {
        mScrollView.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        viewGradually.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Public, so the login event, the retry button and the on-sale tick all share this one reload
     * path. The results come back through the observers registered in initViewModel.
     */
    public void loadData() {
        if (mPointsCommodityUuid <= 0) {
            return;
        }

        PointsMallViewModel viewModel = mViewModel;
        NoneParam param1 = new NoneParam();
        // Points are requested again on every load so that the balance line is current.
        viewModel.setMemberPointsParam(param1);

        GetCommodityDetailParam param = new GetCommodityDetailParam(this.mPointsCommodityUuid);
        this.mViewModel.setCommodityDetailParam(param);

        // Only reloads made after a model has already rendered (login, retry, sale opening) call
        // scheduleDelayedRequest; the first load skips it.
        if (mProductModel != null) {
            AppConfigManager.getInstance().scheduleDelayedRequest();
        }
    }

    private void render(ProductModel model) {
        // Stored before the null check. The observer only calls this with non-null data.
        this.mProductModel = model;

        if (model == null) {
            return;
        }

        setTopBarTitle(model.getName());

        if (!TextUtils.isEmpty(model.getCornerImage())) {
            ImageLoaderHelper.getInstance().loadImage(context, ivVipIcon, model.getCornerImage());
        }
        // The corner icon is loaded whenever its URL is non-empty but is shown only for
        // exchangeUserType 1. That same value triggers the member-only dialog when the user taps
        // exchange.
        ivVipIcon.setVisibility(model.getExchangeUserType() == 1 ? View.VISIBLE : View.GONE);

        tvName.setText(model.getName());
        tvPoints.setText(String.valueOf(model.getExchangePoints()));

        SvgaImageCache.getInstance().loadImageCircle(this, ivBanner, model.getBigImg());


        int unlockType = model.getUnlockType();
        // All three condition views are reset first, so a re-render with a different unlockType
        // doesn't leave the previous type's views showing.
        tvLevel.setVisibility(View.GONE);
        tvMedal.setVisibility(View.GONE);
        ivMedal.setVisibility(View.GONE);

        // For unlockType 0, the obtained icon is shown if getMedalObtained() is non-null and the
        // not-obtained icon otherwise. The medal image is hidden when there is no medal data,
        // while the text row stays visible.
        if (unlockType == 0) {
            // 勋章兑换
            tvMedal.setVisibility(View.VISIBLE);
            ivMedal.setVisibility(View.VISIBLE);
            if (model.getMedalSub() != null) {
                SvgaImageCache.getInstance().loadImageCircle(this, ivMedal, model.getMedalSub().getMedalObtained() != null ? model.getMedalSub().getObtainedIcon() : model.getMedalSub().getNotObtainedIcon());
            } else {
                ivMedal.setVisibility(View.GONE);
            }
            conditionLayout.setVisibility(View.VISIBLE);
        } else if (unlockType == 1 && model.getPlatformLevel() != null) {
            // 等级兑换
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(String.format("等级达到Lv.%s（当前等级Lv.%s）", model.getPlatformLevel().getLevel(), model.getPlatformLevel().getMemberPlatformLevel() == null ? 0 : model.getPlatformLevel().getMemberPlatformLevel().getLevel()));
            conditionLayout.setVisibility(View.VISIBLE);
        } else {
            conditionLayout.setVisibility(View.GONE);
        }

        tvDetail.setText(model.getDescribe());
        // Visibility depends on the text the TextView actually holds, so a null or empty
        // description hides the section.
        detailLayout.setVisibility(tvDetail.getText().length() > 0 ? View.VISIBLE : View.GONE);

        tvRule.setText(model.getExchangeRegulation());
        ruleLayout.setVisibility(tvRule.getText().length() > 0 ? View.VISIBLE : View.GONE);

        int exchangeType = mProductModel.getExchangeType();
        int exchangeNum = mProductModel.getExchangeNum();
        // The exchange type picks the limit period. For example, type 1 with exchangeNum 2 gives
        // "每人每天限兑换2次". Unknown types clear the text.
        switch (exchangeType) {
            case 0:
                // 总次数限制
                tvCondition.setText(String.format("每人限兑换%s次", exchangeNum));
                break;
            case 1:
                // 每天限兑换次数
                tvCondition.setText(String.format("每人每天限兑换%s次", exchangeNum));
                break;
            case 2:
                // 每周限兑换次数
                tvCondition.setText(String.format("每人每周限兑换%s次", exchangeNum));
                break;
            case 3:
                // 每月限兑换次数
                tvCondition.setText(String.format("每人每月限兑换%s次", exchangeNum));
                break;
            default:
                tvCondition.setText("");
                break;
        }

        // Runs after the fields are filled, so the bottom bar reflects the same model.
        renderState(model);

        if (!isDetailDot) {
            isDetailDot = true;
            String logValue = LogFormatter.joinObjects2(model.getUuid(), model.getSaleStatus());
            LogManager.logEvent(this.getApplicationContext(), "shopping_item_detail_page", "shopping_item_detail_page_show", logValue, LogFormatter.emptyLogRecord());
        }
    }

    private void renderState(ProductModel model) {
        int saleStatus = model.getSaleStatus();

        // Logged-out users always get the exchange layout. Tapping it then goes through checkLogin
        // to the login page instead of showing a restriction.
        if (!UserSession.isLoggedIn()) {
            saleStatus = 0;
        }

        // Every status except 0 shows the disabled "off" layout without an arrow. Cases 6–8 below
        // re-enable it and restore the arrow.
        if (saleStatus == 0) {
            layoutExchangeOn.setVisibility(View.VISIBLE);
            layoutExchangeOff.setVisibility(View.GONE);
        } else {
            layoutExchangeOn.setVisibility(View.GONE);
            layoutExchangeOff.setVisibility(View.VISIBLE);
            layoutExchangeOff.setEnabled(false);
            ivBottomArrow.setVisibility(View.GONE);
        }
        // Clears any listener from an earlier render, so a status that is no longer 6–8 keeps no
        // stale click action.
        layoutExchangeOff.setOnClickListener(null);

        // Status 0 has no case of its own and reaches default, which sets up the exchange button.
        switch (saleStatus) {
            case 4:
                tvBtnBottom.setText("已下架");
                break;
            case 1:
                tvBtnBottom.setText("已售罄");
                break;
            case 2:
                tvBtnBottom.setText("未解锁");
                break;
            case 5:
                tvBtnBottom.setText("已达兑换上限");
                break;
            // Medal not yet obtained. The tap opens the medal detail, and logs the fixed code,
            // only when the model's medal uuid is positive.
            case 6:
                layoutExchangeOff.setEnabled(true);
                ivBottomArrow.setVisibility(View.VISIBLE);
                tvBtnBottom.setText("未获得勋章，了解更多");
                layoutExchangeOff.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (mProductModel != null && mProductModel.getMedalSub() != null && mProductModel.getMedalSub().getUuid() > 0) {
                            MddRouter.getService().medalDetail(UserSession.getUuid(), String.valueOf(mProductModel.getMedalSub().getUuid()));
                            String logValue = LogFormatter.joinObjects2(model.getUuid(), 1022);
                            LogManager.logEvent(getApplicationContext(), "shopping_item_detail_page", "shopping_item_cannot_exchange_click", logValue, LogFormatter.emptyLogRecord());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // Level too low. The tap always opens the task center and logs the fixed code.
            case 7:
                layoutExchangeOff.setEnabled(true);
                ivBottomArrow.setVisibility(View.VISIBLE);
                tvBtnBottom.setText("未达到等级，快速升级");
                layoutExchangeOff.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        MddRouter.getService().taskCenter();
                        String logValue = LogFormatter.joinObjects2(model.getUuid(), 1015);
                        LogManager.logEvent(getApplicationContext(), "shopping_item_detail_page", "shopping_item_cannot_exchange_click", logValue, LogFormatter.emptyLogRecord());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // Not enough points. The tap opens the task center with no detail-page log.
            case 8:
                layoutExchangeOff.setEnabled(true);
                ivBottomArrow.setVisibility(View.VISIBLE);
                tvBtnBottom.setText("堆豆不足，快去挣堆豆");
                layoutExchangeOff.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        MddRouter.getService().taskCenter();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // Not yet on sale. This sets the first countdown text, and checkCountdown below keeps
            // it ticking.
            case 3:
                updateCountdown();
                break;
            default:
                String pointsRequired = String.valueOf(model.getExchangePoints());
                tvPointsRequired.setText(pointsRequired);
                updateBalance();

                tvExchange.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // When logged out, checkLogin has already opened the login page. Here the
                        // click is only tracked, and the exchange-click log is skipped.
                        if (!checkLogin()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // Member-only products need year-card VIP. Whenever the dialog's
                        // onDialogDismiss runs, it opens the VIP purchase page and logs the buy
                        // click.
                        if (model.getExchangeUserType() == 1 && !UserSession.isYearCardVip()) {
                            String logParams = LogFormatter.joinObjects5(model.getUuid(), -1, -1, 24, -1);
                            MddDialog.builder(context)
                                    .message("仅星辉会员可以兑换哦")
                                    .btnCenter("购年卡升级星辉会员").setCallback(new DialogCallbacks() {
                                        @Override
                                        public void onDialogDismiss(@NonNull MddBaseDialogFragment dialog) {
                                            MddRouter.getService().vipHalfPay(1, 0, null, "");
                                            LogManager.logEvent(context, "shopping_item_detail_page", "vip_buy_btn_click", logParams, LogFormatter.emptyLogRecord());
                                        }
                                    }).show();

                            // Logged as soon as show() returns, that is, when the prompt appears
                            // rather than when it is acted on.
                            LogManager.logEvent(context, "shopping_item_detail_page", "vip_buy_btn_show", logParams, LogFormatter.emptyLogRecord());
                        } else {
                            ExchangePointsDialog exchangeDialog = new ExchangePointsDialog();
                            exchangeDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {

                                }

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (tvExchange != null) {
                                        // Hiding the keyboard waits 100 ms after the dismiss
                                        // callback instead of running inside it.
                                        tvExchange.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                KeyboardUtil.hideKeyboardView(ProductDetailsActivity.this, tvExchange);
                                            }
                                        }, 100L);
                                    }
                                }

                                @Override
                                public void onShowError(Exception e) {

                                }
                            });
                            // The product model is handed to the dialog only after show() has been
                            // called.
                            exchangeDialog.show(getSupportFragmentManager());
                            exchangeDialog.setProductModel(mProductModel);
                        }
                        // Logged for both the member-only and the exchange-dialog branches, but
                        // not for the logged-out branch, which returned above.
                        String logValue = String.valueOf(model.getUuid());
                        LogManager.logEvent(getApplicationContext(), "shopping_item_detail_page", "shopping_item_exchange_click", logValue, LogFormatter.emptyLogRecord());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                break;
        }

        // Runs for every status, so a render whose status is no longer 3 also cancels any pending
        // tick.
        checkCountdown();

    }

    /**
     * Returns false after opening the login page, so callers simply stop.
     */
    private boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return false;
        }
        return true;
    }

    private void updateBalance() {
        // Guards callers such as the points event, which may run whenever that event arrives.
        if (tvPointsBalance == null) {
            return;
        }
        // Uses the cached UserState points, or 0 when none are cached. For example, 1200 points
        // gives "余额：1200堆豆". The line is hidden while logged out.
        long balance = 0;
        if (UserState.getMemberPoints() != null) {
            balance = UserState.getMemberPoints().getPoint();
        }
        tvPointsBalance.setText(String.format("余额：%s堆豆", balance));
        tvPointsBalance.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the text only while the current model has status 3. The countdown style shows
     * opening time minus now, formatted by DateUtils2; otherwise it shows the formatted opening
     * date plus a wait message.
     */
    private void updateCountdown() {
        if (mProductModel != null) {
            if (mProductModel.getSaleStatus() == 3) {
                if (mProductModel.isCountDownStyle()) {
                    tvBtnBottom.setText("开售倒计时 " + DateUtils2.formatPaddedDuration(mProductModel.getOpeningTimeLong() - System.currentTimeMillis()));
                } else {
                    tvBtnBottom.setText(ProductAdapter.formatDate(mProductModel.getOpeningTimeLong()) + "开售，请耐心等待");
                }
            }
        }
    }

    private void checkCountdown() {
        updateCountdown();
        // Removing the pending tick before posting keeps repeated renders from stacking several
        // runnables that each tick every second.
        mUiHandler.removeCallbacks(checkCountdownRunnable);
        if (mProductModel != null && mProductModel.getSaleStatus() == 3) {
            mUiHandler.postDelayed(checkCountdownRunnable, 1000L);
        }
    }

    /**
     * Each tick checks isBecomeOnSaleState on the current model, whose status stays 3 until a
     * reload replaces it. That reload, and the checkCountdown in render that follows it, then
     * stops the ticks.
     */
    private Runnable checkCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops ticking once finishing has begun, so no further ticks are posted.
            if (isFinishing()) {
                // 页面正在关闭
                return;
            }
            updateCountdown();
            // Both styles keep ticking every second until the sale opens, so the on-sale condition
            // below is checked again on each tick.
            if (mProductModel != null && mProductModel.getSaleStatus() == 3) {
                mUiHandler.postDelayed(this, 1000L);
            }

            // Guarded by canReloadBecomeOnSaleState, so the first tick that sees the product as
            // sellable reloads once and later ticks don't request again.
            if (canReloadBecomeOnSaleState && mProductModel.isBecomeOnSaleState()) {
                // 变为可售状态，刷新数据
                canReloadBecomeOnSaleState = false;
                loadData();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        if (mUiHandler != null) {
            // Cancels the tick as soon as finishing starts. onDestroy does the same for
            // destruction that doesn't go through finish.
            mUiHandler.removeCallbacks(checkCountdownRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the tick before the base teardown so it can't run against a destroyed activity.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(checkCountdownRunnable);
        }
        super.onDestroy();
    }

    /**
     * The loading dialog is shown only for LOADING and hidden for every other status. Statuses
     * with no case below only hide that dialog.
     */
    private Observer<Resource<ProductModel>> commodityDetailResultObserver = new Observer<Resource<ProductModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ProductModel> resource) {
            Status status = resource.status;
            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            switch (status) {
                case SUCCESS:
                    if (resource.data != null) {
                        showContent(true);
                        render(resource.data);

                        // Commodity type 3 needs the receiving address. It is requested only while
                        // no instance has received it yet and UserState has none cached.
                        if (resource.data.getCommodityType() == 3
                                && !isReceivingInfoRequested && UserState.getReceivingInfo() == null) {
                            mViewModel.setMemberReceivingInfoParam(new NoneParam());
                        }
                    } else {
                        // A success with no data shows the error view, and the retry callback
                        // reloads from it.
                        mErrorDataView.setVisibility(View.VISIBLE);
                    }
                    break;
                case ERROR:
                    mErrorDataView.setVisibility(View.VISIBLE);
                    toastShort(ProductDetailsActivity.this, resource.message);
                    break;
                case TOKEN_EXPIRED:
                    // Token expiry goes to the base activity's handler instead of the error view.
                    handleTokenExpired();
                    break;
            }
        }
    };

    private Observer<Resource<ReceivingInfo>> mMemberReceivingInfoResult = new Observer<Resource<ReceivingInfo>>() {
        @Override
        public void onChanged(@Nullable Resource<ReceivingInfo> resource) {
            if (resource.status == Status.SUCCESS) {
                // Marked only on success, so a failed request can be retried by a later detail
                // load. A success with null data still marks it and leaves UserState unchanged.
                isReceivingInfoRequested = true;
                if (resource.data != null) {
                    UserState.setReceivingInfo(resource.data);
                }
            }
        }
    };

    private Observer<Resource<MemberPoints>> memberPointsResultObserver = new Observer<Resource<MemberPoints>>() {
        @Override
        public void onChanged(@Nullable Resource<MemberPoints> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    // The points are stored globally before the event is posted, so
                    // onUpdateMemberPointsEvent and any other subscriber read the new value from
                    // UserState.
                    UserState.setMemberPoints(resource.data);
                    // 通知更新余额
                    EventDispatcher.getDefault().post(new UpdateMemberPointsEvent());
                }
            }
        }
    };
}
